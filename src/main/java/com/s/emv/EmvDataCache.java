package com.s.emv;

import java.util.HashMap;

/**
 * Lazy singleton, not thread-safe. The seed arithmetic never changes returned values.
 */
public final class EmvDataCache {
    private static EmvDataCache instance;
    //Cache Storage
    private HashMap<String, byte[]> data;
    private static int seed;
    private static int seedA;

    static {
        seedA = 1;
        seedA = 115 % 128;
        int i = 115 % 2;
    }

    private EmvDataCache() {
        data = new HashMap<>();
    }

    public static EmvDataCache getInstance() {
        int i = 2 % 2;
        int i2 = (seedA + 51) % 128;
        seed = i2;
        int i3 = i2 % 2;
        if (instance == null) {
            instance = new EmvDataCache();
        }
        EmvDataCache connect = instance;
        int i4 = seed;
        int i5 = (i4 + 15) % 128;
        seedA = i5;
        int i6 = i5 % 2;
        return connect;
    }

    /**
     * Returns the live map, so callers' edits persist.
     */
    public final HashMap<String, byte[]> getData() {
        int i = 2 % 2;
        int i2 = seed;
        int i3 = (i2 + 101) % 128;
        seedA = i3;
        int i4 = i3 % 2;
        HashMap<String, byte[]> hashMap = data;
        int i5 = (i2 + 65) % 128;
        seedA = i5;
        int i6 = i5 % 2;
        return hashMap;
    }
}
