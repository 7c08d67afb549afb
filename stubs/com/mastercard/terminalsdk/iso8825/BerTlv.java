// Stand-in for the Mastercard terminal SDK's BER-TLV item: a plain holder of its tag and value
// bytes.
package com.mastercard.terminalsdk.iso8825;

/**
 * Keeps and returns the given arrays uncopied.
 */
public final class BerTlv {
    private final byte[] tag;
    private final byte[] value;

    public BerTlv(byte[] tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public byte[] getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }
}
