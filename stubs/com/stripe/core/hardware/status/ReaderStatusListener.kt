// Plain stand-in for the reader internals: replaces the listener that hears the reader's status
// (events, display messages, results). The program that loads the reader hands it in.
package com.stripe.core.hardware.status

import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.tipping.LegacyTipSelectionResult
import com.stripe.jvmcore.hardware.emv.TransactionResult
import com.stripe.jvmcore.hardware.status.ReaderDisplayMessage
import com.stripe.jvmcore.hardware.status.ReaderEvent

interface ReaderStatusListener {
    fun handleRequestReaderConfiguration(configuration: ReaderConfiguration)
    fun handleCancellation()
    fun handleReaderEvent(event: ReaderEvent)
    fun handleApplicationSelectionRequest()
    fun handleAccountTypeSelectionRequest()
    fun handleReaderDisplayMessage(message: ReaderDisplayMessage)
    fun handleTransactionResult(result: TransactionResult.Result)
    fun handleTipSelectionResult(result: LegacyTipSelectionResult)
}
