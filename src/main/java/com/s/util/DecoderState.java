/*
 * A static index and a monitor object shared by all callers.
 */
package com.s.util;

/** Shared state of DecodingPayload's string decoder. */
public final class DecoderState {
    public static final Object lock = new Object();
    public static int index;

    private DecoderState() {
    }
}
