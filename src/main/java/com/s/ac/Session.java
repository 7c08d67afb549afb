/*
 * Base for recognized and unrecognized sessions; it only stores the payload array it is handed.
 */
package com.s.ac;

/** A card session that TlvUtils.createSession opens from a directory entry, with the bytes it came with. */
public abstract class Session {
    private final byte[] payload;

    protected Session(byte[] payload) {
        this.payload = payload;
    }
}
