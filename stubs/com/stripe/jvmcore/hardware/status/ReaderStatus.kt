// Plain stand-in for the reader internals (a device): replaces the card reader's events,
// the messages it asks the user to follow, and its tamper report.
package com.stripe.jvmcore.hardware.status

enum class ReaderEvent { CARD_INSERTED, CARD_REMOVED }

enum class ReaderDisplayMessage {
    CARD_REMOVED_TOO_EARLY, TRY_ANOTHER_CARD, TRY_ANOTHER_READ_METHOD, CHECK_MOBILE_DEVICE,
    INSERT_OR_SWIPE_CARD, SWIPE_CARD, MULTIPLE_CONTACTLESS_CARDS_DETECTED, INSERT_CARD, RETRY_CARD,
    REMOVE_CARD,
}

/** What the reader reports when it finds it was tampered with. */
class BbposTamper
