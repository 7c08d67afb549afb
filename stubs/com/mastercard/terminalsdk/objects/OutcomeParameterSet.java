package com.mastercard.terminalsdk.objects;

/** Stand-in for the Mastercard terminal SDK's outcome parameter set: a plain holder of the status. */
public final class OutcomeParameterSet {
    /** Outcomes of an EMV contactless kernel. */
    public enum Status {
        APPROVED,
        DECLINED,
        ONLINE_REQUEST,
        END_APPLICATION,
        SELECT_NEXT,
        TRY_AGAIN
    }

    private final Status status;

    public OutcomeParameterSet(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
