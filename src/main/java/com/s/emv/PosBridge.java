/*
 * The host supplies the implementation; exchangeApdu sends the command bytes and returns the bytes
 * that come back, and may throw any exception.
 */
package com.s.emv;

/** The point of sale's card interface, handed in by the host: card presence and APDU exchange. */
public interface PosBridge {
    boolean isCardPresent();

    byte[] exchangeApdu(byte[] apdu) throws Exception;
}
