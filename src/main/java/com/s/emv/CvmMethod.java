/*
 * Each method carries its one-byte CVM code in a public final field, for matching against card
 * data.
 */
package com.s.emv;

/** Cardholder verification methods, each with its EMV CVM code. */
public enum CvmMethod {
    CVM_NOT_REQUIRED((byte) 0x1F),
    SIGNATURE((byte) 0x1E),
    ONLINE_PIN((byte) 0x02),
    CVM_DECLINED((byte) 0x00);

    public final byte code;

    CvmMethod(byte code) {
        this.code = code;
    }
}
