// Stand-in for the reader SDK's application id: a card application's AID as a hex string.
package com.stripe.jvmcore.hardware.emv;

public final class ApplicationId {
    private final String id;

    public ApplicationId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
