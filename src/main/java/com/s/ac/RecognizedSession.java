/*
 * Pairs a session's bytes with the application type and the TLV entry of its identifier; both are
 * set at construction and not exposed.
 */
package com.s.ac;

/** A session whose application identifier names a known application type. */
public final class RecognizedSession extends Session {
    private final ApplicationType type;
    private final TlvEntry applicationId;

    public RecognizedSession(ApplicationType type, TlvEntry applicationId, byte[] payload) {
        super(payload);
        this.type = type;
        this.applicationId = applicationId;
    }
}
