// Stand-in for the Mastercard terminal SDK's error indication: a plain holder of the message to
// show.
package com.mastercard.terminalsdk.objects;

/**
 * Holds a message id; only TRY_AGAIN exists here.
 */
public final class ErrorIndication {
    /** Messages a reader shows (EMV contactless user interface requests). */
    public enum MessageId {
        TRY_AGAIN
    }

    private final MessageId messageId;

    public ErrorIndication(MessageId messageId) {
        this.messageId = messageId;
    }

    public MessageId getMessageId() {
        return messageId;
    }
}
