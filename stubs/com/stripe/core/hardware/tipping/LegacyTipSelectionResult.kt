// Plain stand-in for the reader internals: replaces the results of a tip entry on the card
// reader's keypad and the reasons it can fail.
package com.stripe.core.hardware.tipping

sealed class LegacyTipSelectionResult

data class LegacyTipSelected(val tipAmount: Long) : LegacyTipSelectionResult()

object LegacyNoTipSelected : LegacyTipSelectionResult()

data class LegacyTipSelectionFailure(val reason: TippingSelectionFailureReason) :
    LegacyTipSelectionResult()

enum class TippingSelectionFailureReason { CALLBACK_NO_TIP_AMOUNT, CALLBACK_NO_DATA, TIMEOUT, INVALID_AMOUNT }
