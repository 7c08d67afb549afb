/*
 * Supplies one fixed two-byte array, the same instance on every call.
 */
package com.s.emv;

public final class TerminalConstants {

    private final static byte[] value;

    static {
        value = new byte[]{0x02, 0x20};
    }

    public static byte[] getBytes() {
        return value;
    }

}
