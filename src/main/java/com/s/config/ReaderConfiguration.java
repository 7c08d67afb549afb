/*
 * Holds the list of application ids a reader accepts. The list is stored and returned by
 * reference, so a caller's later changes show through.
 */
package com.s.config;

import com.stripe.jvmcore.hardware.emv.ApplicationId;

import java.util.List;

/** What the reader is set up to accept: the application ids it may select. */
public final class ReaderConfiguration {
    private final List<ApplicationId> applicationIds;

    public ReaderConfiguration(List<ApplicationId> applicationIds) {
        this.applicationIds = applicationIds;
    }

    public List<ApplicationId> applicationIds() {
        return applicationIds;
    }
}
