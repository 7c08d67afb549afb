// Plain stand-in for the card-reader SDK (a device): replaces the SDK's callback value types
// (card data, check-card, display-text, PIN-entry and transaction result types) that the reader
// hands to its controller listener. Only the members the reader internals use.
package com.stripe.bbpos.sdk

/** Card data of a swipe; every field may be missing. */
class CardData(
    val encTrack2: String? = null,
    val ksn: String? = null,
    val maskedPan: String? = null,
    val expiryDate: String? = null,
    val serviceCode: String? = null,
)

/** The read methods the reader waits for. */
enum class CheckCardMode { SWIPE_OR_INSERT_OR_TAP }

class CheckCardResult {
    enum class Type {
        NO_CARD, INSERTED_CARD, NOT_ICC, BAD_SWIPE, MSR, MAG_HEAD_FAIL, USE_ICC_CARD,
        MANUAL_PAN_ENTRY, CARD_NOT_SUPPORTED,
    }
}

/** Texts the reader asks its host to show. */
enum class DisplayText {
    CTL_TRANSACTION_LIMIT_EXCEEDED, PROCESSING, NOT_ICC_CARD, REFER_TO_YOUR_PAYMENT_DEVICE,
    INSERT_OR_SWIPE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, CTL_NO_EMV_APPS, NO_EMV_APPS,
    MULTIPLE_CARDS_DETECTED, INSERT_CARD, USE_MAG_STRIPE, PRESENT_CARD_AGAIN, REMOVE_CARD,
    NOT_ACCEPTED, CTL_APP_NOT_SUPPORTED,
}

/** The encrypted PIN block of a PIN entry; the device keeps it. */
class PinData

class PinEntryResult {
    enum class Type {
        ENTERED, CANCEL, TIMEOUT, INCORRECT_PIN, WRONG_PIN_LENGTH, BYPASS, PIN_ENTRY_RESULT_UNKNOWN,
    }
}

enum class PinEntrySource { KEYPAD }

class TransactionResult {
    enum class Type { APPROVED, CANCELED_OR_TIMEOUT, CARD_REMOVED, NOT_ICC }
}
