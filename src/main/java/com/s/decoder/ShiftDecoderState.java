/*
 * Plain static fields with no synchronization of their own; lock is a shared monitor object for
 * callers.
 */
package com.s.decoder;

/** Shared state of TlvUtils' shift decoder. */
public final class ShiftDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int rotation;

    private ShiftDecoderState() {
    }
}
