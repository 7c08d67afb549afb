package com.mastercard.terminalsdk.objects;

/** Stand-in for the Mastercard terminal SDK's error indication: a plain holder of the message to show. */
public final class ErrorIndication {
    /** Messages a reader shows (EMV contactless user interface requests). */
    public enum MessageId {
        APPROVED,
        DECLINED,
        TRY_AGAIN,
        PRESENT_CARD_AGAIN,
        ERROR_OTHER_CARD
    }

    private final MessageId messageId;

    public ErrorIndication(MessageId messageId) {
        this.messageId = messageId;
    }

    public MessageId getMessageId() {
        return messageId;
    }
}
