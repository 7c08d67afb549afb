/*
 * A static index and a monitor object, shared process-wide.
 */
package com.s.l;

/** Shared state of GroupedResponse's block decoder. */
public final class TeaDecodeState {
    public static final Object lock = new Object();
    public static int index;

    private TeaDecodeState() {
    }
}
