/*
 * Static key and index shared process-wide, with lock as the common monitor.
 */
package com.s.l;

/** Shared state of ByteUtils' xor decoder. */
public final class XorDecodeState {
    public static final Object lock = new Object();
    public static int key;
    public static int index;

    private XorDecodeState() {
    }
}
