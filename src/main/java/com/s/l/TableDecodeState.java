/*
 * Static length and index shared by every caller, with lock as the common monitor.
 */
package com.s.l;

/** Shared state of ByteUtils' table decoder. */
public final class TableDecodeState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;

    private TableDecodeState() {
    }
}
