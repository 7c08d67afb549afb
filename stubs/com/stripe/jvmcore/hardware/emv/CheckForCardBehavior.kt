// Plain stand-in for the reader internals (a device): replaces how a card reader finds out
// that a card is in; the reader callbacks only look for polling for card removal.
package com.stripe.jvmcore.hardware.emv

enum class CheckForCardBehavior { POLL_FOR_CARD_REMOVAL }
