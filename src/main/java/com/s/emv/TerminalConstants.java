package com.s.emv;

public final class TerminalConstants {

    private final static byte[] value;

    static {

        int i = 9 % 128;
        int i2 = 9 % 2;

        value = new byte[]{0x02, 0x20};


    }

    /**
     * Returns the shared array itself, so writes affect every caller.
     */
    public static byte[] getBytes() {

        int i3 = 2 % 2;
        int i4 = 125 % 128;
        int i5 = 125 % 2;
        byte[] bArr = value;
        int i6 = 93 % 128;
        int i7 = 93 % 2;

        return bArr;

    }

}
