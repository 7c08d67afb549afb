/*
 * Immutable holder of a byte array, a flag and a number, with a readable toString.
 */
package com.s.ac;

import java.util.Arrays;

/** Base of the SDK's responses and payloads: the raw bytes, a flag and a number. */
public class Response {
    private final byte[] data;
    private final boolean flag;
    private final int number;

    public Response(byte[] data, boolean flag, int number) {
        this.data = data;
        this.flag = flag;
        this.number = number;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the bytes as signed decimals, such as [1, -1], and null data as
        // null.
        return "Response(data=" + Arrays.toString(data) + ", flag=" + flag + ", number=" + number + ")";
    }
}
