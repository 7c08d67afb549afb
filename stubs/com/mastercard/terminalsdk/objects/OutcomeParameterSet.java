// Stand-in for the Mastercard terminal SDK's outcome parameter set: a plain holder of the status.
package com.mastercard.terminalsdk.objects;

/**
 * Holds a status; only ONLINE_REQUEST exists here.
 */
public final class OutcomeParameterSet {
    /** Outcomes of an EMV contactless kernel. */
    public enum Status {
        ONLINE_REQUEST
    }

    private final Status status;

    public OutcomeParameterSet(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
