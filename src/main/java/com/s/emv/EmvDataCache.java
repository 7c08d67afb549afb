/*
 * Keeps one process-wide map from tag-key strings to byte arrays, built lazily by getInstance
 * without locking. getData hands out the live map, so every caller reads and writes the same
 * entries.
 */
package com.s.emv;

import java.util.HashMap;

public final class EmvDataCache {
    private static EmvDataCache instance;
    //Cache Storage
    private HashMap<String, byte[]> data;
    private static int flowState;
    private static int flowSeed;

    static {
        flowSeed = 1;
        flowSeed = 115 % 128;
    }

    private EmvDataCache() {
        data = new HashMap<>();
    }

    public static EmvDataCache getInstance() {
        flowState = (flowSeed + 51) % 128;
        if (instance == null) {
            instance = new EmvDataCache();
        }
        flowSeed = (flowState + 15) % 128;
        return instance;
    }

    public final HashMap<String, byte[]> getData() {
        int state = flowState;
        flowSeed = (state + 101) % 128;
        flowSeed = (state + 65) % 128;
        return data;
    }
}
