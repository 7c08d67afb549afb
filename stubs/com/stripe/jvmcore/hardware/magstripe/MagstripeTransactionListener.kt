// Plain stand-in for the reader internals (a device): replaces the magstripe read
// results and the listener that hears them; the program that loads the reader hands it in.
package com.stripe.jvmcore.hardware.magstripe

sealed class MagStripeReadResult

data class MagStripeReadSuccess(
    val encTrack2: String,
    val ksn: String,
    val maskedPan: String,
    val expiryDate: String,
    val serviceCode: String,
) : MagStripeReadResult()

data class MagStripeReadFailure(val failureType: FailureType) : MagStripeReadResult() {
    enum class FailureType { BAD_SWIPE, MSR_FAILURE }
}

interface MagstripeTransactionListener {
    fun handleReadResult(result: MagStripeReadResult)
}
