// Plain stand-in for the reader internals: replaces the EMV kernel's interface that reader
// callbacks drive. The program that loads the reader hands its implementation in.
package com.stripe.core.hardware.emv

import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.hardware.emv.Confirmation
import com.stripe.jvmcore.hardware.emv.TransactionResult

interface CombinedKernelInterface {
    fun reset()
    fun cancel()
    fun handleCardStatus(cardStatus: CardStatus)
    fun checkForInsertedCard()
    fun handleApplicationSelectionRequest(appList: List<String>)
    fun handleAccountTypeSelectionRequest()
    fun handleFinalConfirmationRequest()
    fun handleAuthRequest(tlv: String)
    fun handleFinalData(tlv: String)
    fun handleResult(result: TransactionResult.Result)
    fun handlePinDisplayUpdate(numOfAsterisk: Int)
    fun handlePinEntryRequest()
    fun handlePinReceived(error: Confirmation.Pin.Error?)
}
