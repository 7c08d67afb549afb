// Plain stand-in for the reader internals (a device): replaces the result of an amount (tip)
// entry on the reader's keypad.
package com.stripe.core.bbpos.hardware.api

enum class AmountInputResult { SUCCESS, CANCEL, TIMEOUT, INVALID_AMOUNT }
