// Plain stand-in for the reader internals (a device): replaces the EMV kernel's
// transaction results.
package com.stripe.jvmcore.hardware.emv

class TransactionResult {
    enum class Result {
        APPROVED, TERMINATED, CANCELED, ICC_CARD_REMOVED, CONTACTLESS_LIMIT_EXCEEDED,
        CHECK_MOBILE_DEVICE, INSERT_OR_SWIPE_REQUIRED, EMPTY_CANDIDATE_LIST, MULTIPLE_CARDS_DETECTED,
    }
}
