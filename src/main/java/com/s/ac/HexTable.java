/*
 * Keeps one shared array of the sixteen hex digit bytes, where index equals value.
 */
package com.s.ac;

import java.nio.charset.StandardCharsets;

/** The hex digits as ASCII bytes, by value. */
public final class HexTable {
    private static final byte[] DIGITS = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);

    private HexTable() {
    }

    /**
     * Returns the stored array itself, so writing into it changes it for every caller.
     */
    public static byte[] digits() {
        return DIGITS;
    }
}
