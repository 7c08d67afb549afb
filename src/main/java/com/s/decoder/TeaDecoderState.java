/*
 * A static index and a monitor object, shared process-wide.
 */
package com.s.decoder;

/** Shared state of TlvUtils' block decoder. */
public final class TeaDecoderState {
    public static final Object lock = new Object();
    public static int index;

    private TeaDecoderState() {
    }
}
