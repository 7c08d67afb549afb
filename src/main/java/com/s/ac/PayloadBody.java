/*
 * Wraps a byte array; getBytes returns the very array it was given.
 */
package com.s.ac;

/** Body of a DecodingPayload: its bytes. */
public final class PayloadBody {
    private final byte[] bytes;

    public PayloadBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
