/*
 * Gives each tag as a one-byte array, for comparison with a TLV entry's tag bytes.
 */
package com.s.ac;

/** The tags that the TLV helpers look for. */
public enum TlvTag {
    /** 87, application priority indicator: its low nibble orders the applications. */
    SORT_KEY(0x87),
    /** 4F, application identifier (AID). */
    APPLICATION_ID(0x4F);

    private final byte[] bytes;

    TlvTag(int tag) {
        // The cast keeps the low eight bits, so 0x87 is stored as the signed byte -121.
        this.bytes = new byte[]{(byte) tag};
    }

    public byte[] bytes() {
        return bytes;
    }
}
