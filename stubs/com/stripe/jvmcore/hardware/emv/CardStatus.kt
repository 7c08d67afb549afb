// Plain stand-in for the reader internals (a device): replaces the card status that
// reader callbacks report to the EMV kernel.
package com.stripe.jvmcore.hardware.emv

enum class CardStatus { NO_CARD, CARD_PROCESSING, CARD_NOT_WORKING }
