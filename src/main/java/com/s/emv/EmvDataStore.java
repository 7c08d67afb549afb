/*
 * Holds EMV transaction data for the whole process: a result state, two String-to-byte-array maps,
 * copies of the last command and of a two-byte status word, and a list of tag names. getInstance
 * creates the single instance lazily on the first call, with no synchronisation. Each accessor
 * advances the shared static counters modulo 128, and several of them throw on one parity of the
 * stepped value. The setters copy the input into freshly allocated arrays through Utils.arrayCopy.
 */
package com.s.emv;

import com.visa.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class EmvDataStore {
    static int flowSeed = 1;
    static int flowState = 0;
    private static EmvDataStore instance = null;
    /**
     * The state stays ABORTED until setState replaces it.
     */
    private ResultStatus state = ResultStatus.ABORTED;
    HashMap<String, byte[]> primaryCache = null;
    HashMap<String, byte[]> secondaryCache = null;
    byte[] lastCommand = null;
    byte[] statusWord = null;
    ArrayList<String> secondaryTags = new ArrayList<>();
    private String pendingValue = null;

    static {
        // Here next is 114, which is even, so class initialisation completes and leaves flowState
        // at 114.
        int next = 1 + 113;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((EmvDataStore) null).superHashCode();
            throw null;
        }
    }

    EmvDataStore() {
        this.primaryCache = new HashMap<String, byte[]>();
        this.secondaryCache = new HashMap<String, byte[]>();
    }

    public static EmvDataStore getInstance() {
        // After static initialisation, next is 114 + 89 = 203, which is odd, so it passes;
        // flowSeed becomes 75, and on first creation flowState becomes (75 + 109) % 128 = 56.
        int next = flowState + 89;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        if (instance == null) {
            instance = new EmvDataStore();
            int after = flowSeed + 109;
            flowState = after % 128;
        }
        return instance;
    }

    public final ResultStatus getState() {
        flowSeed = (flowState + 95) % 128;
        flowSeed = (flowState + 95) % 128;
        return this.state;
    }

    public final void setState(ResultStatus resultStatus) {
        flowSeed = (flowState + 3) % 128;
        // The state is assigned before the parity check, so the new value remains set even if the
        // check then throws.
        this.state = resultStatus;
        int next = flowSeed + 25;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((EmvDataStore) null).superHashCode();
            throw null;
        }
    }

    public final HashMap<String, byte[]> getPrimaryCache() {
        int next = flowSeed + 79;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        // This returns the live map, not a copy, so callers' changes go straight into the shared
        // store.
        return this.primaryCache;
    }

    public final void setLastCommand(byte[] command) {
        flowSeed = (flowState + 51) % 128;
        // A null command throws at command.length before anything is stored.
        byte[] copy = new byte[command.length];
        this.lastCommand = copy;
        Utils.arrayCopy(command, (short) 0, copy, (short) 0, (short) command.length);
    }

    public final void setStatusWord(byte[] response) {
        int offset;
        // A response of two bytes or fewer is copied from offset 0. For a longer response, an even
        // next selects its last two bytes: a 10-byte response gives offset 8.
        if (response.length <= 2) {
            offset = 0;
        } else {
            int seed = flowSeed;
            int next = seed + 103;
            flowState = next % 128;
            offset = next % 2 == 0 ? response.length - 2 : response.length + 4;
            seed += 35;
            flowState = seed % 128;
        }
        byte[] copy = new byte[2];
        this.statusWord = copy;
        Utils.arrayCopy(response, (short) offset, copy, (short) 0, (short) 2);
    }

    // Invoked on a null reference to raise a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
