// Plain stand-in for the reader internals (a device): replaces how a card reader finds out
// that a card is in: it reports insert and removal itself, or it is polled for card removal.
package com.stripe.jvmcore.hardware.emv

enum class CheckForCardBehavior { WAIT_FOR_CARD_EVENTS, POLL_FOR_CARD_REMOVAL }
