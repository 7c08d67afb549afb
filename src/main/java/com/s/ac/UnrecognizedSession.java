/*
 * Stores, next to the session bytes, why no application type was found (any enum constant) and a
 * detail string.
 */
package com.s.ac;

/** A session with no known application type: the reason and what was found instead. */
public final class UnrecognizedSession extends Session {
    private final Enum<?> reason;
    private final String detail;

    public UnrecognizedSession(Enum<?> reason, String detail, byte[] payload) {
        super(payload);
        this.reason = reason;
        this.detail = detail;
    }
}
