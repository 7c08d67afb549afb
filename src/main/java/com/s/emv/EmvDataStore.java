package com.s.emv;

import com.visa.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class EmvDataStore {
    static int seed = 1;
    static int cursor = 0;
    private static EmvDataStore instance = null;
    private ResultStatus state = ResultStatus.ABORTED;
    HashMap<String, byte[]> primaryCache = null;
    HashMap<String, byte[]> secondaryCache = null;
    byte[] snapshot = null;
    byte[] lastTwo = null;
    ArrayList<String> names = new ArrayList<>();
    private String pendingValue = null;

    static {
        int i = 1 + 113;
        cursor = i % 128;
        if (i % 2 != 0) {
            ((EmvDataStore) null).superHashCode();
            throw null;
        }
    }

    EmvDataStore() {
        this.primaryCache = new HashMap<String, byte[]>();
        this.secondaryCache = new HashMap<String, byte[]>();
    }

    public static EmvDataStore getInstance() {
        int i = 2 % 2;
        int i1 = cursor + 89;
        seed = i1 % 128;
        if (i1 % 2 == 0) {
            throw new ArithmeticException();
        }
        if (instance == null) {
            instance = new EmvDataStore();
            int i2 = seed + 109;
            cursor = i2 % 128;
            int i3 = i2 % 2;
        }
        return instance;
    }

    public final ResultStatus getState() {
        int i = 2 % 2;
        seed = (cursor + 95) % 128;
        ResultStatus resultStatus = this.state;
        seed = (cursor + 95) % 128;
        return resultStatus;
    }

    public final void setState(ResultStatus resultStatus) {
        int i = 2 % 2;
        seed = (cursor + 3) % 128;
        this.state = resultStatus;
        int i1 = seed + 25;
        cursor = i1 % 128;
        if (i1 % 2 != 0) {
            ((EmvDataStore) null).superHashCode();
            throw null;
        }
    }

    public final HashMap<String, byte[]> getPrimaryCache() {
        int i = 2 % 2;
        int i1 = seed + 79;
        cursor = i1 % 128;
        if (i1 % 2 != 0) {
            throw new ArithmeticException();
        }
        return this.primaryCache;
    }

    public final void setSnapshot(byte[] bArr) {
        int i = 2 % 2;
        seed = (cursor + 51) % 128;
        byte[] bArr2 = new byte[bArr.length];
        this.snapshot = bArr2;
        Utils.arrayCopy(bArr, (short) 0, bArr2, (short) 0, (short) bArr.length);
    }

    public final void setLastTwo(byte[] bArr) {
        int i = 2 % 2;
        int offset;
        if (bArr.length <= 2) {
            offset = 0;
        } else {
            int i2 = seed;
            int i3 = i2 + 103;
            cursor = i3 % 128;
            offset = i3 % 2 == 0 ? bArr.length - 2 : bArr.length + 4;
            i2 += 35;
            cursor = i2 % 128;
            int i4 = i2 % 2;
        }
        byte[] bArr2 = new byte[2];
        this.lastTwo = bArr2;
        Utils.arrayCopy(bArr, (short) offset, bArr2, (short) 0, (short) 2);
    }

    // Invoked on a null reference to raise a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
