/*
 * Takes the tag and the value from a BerTlv once, at construction; the accessors return those
 * arrays as stored.
 */
package com.s.ac;

import com.mastercard.terminalsdk.iso8825.BerTlv;

/** One tag-length-value item of a card's data: its tag bytes and its value bytes. */
public final class TlvEntry {
    private final byte[] tag;
    private final byte[] value;

    public TlvEntry(BerTlv tlv) {
        this.tag = tlv.getTag();
        this.value = tlv.getValue();
    }

    public byte[] tag() {
        return tag;
    }

    public byte[] value() {
        return value;
    }
}
