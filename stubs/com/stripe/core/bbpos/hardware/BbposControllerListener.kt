// Plain stand-in for the reader internals (a device): replaces the controller listener that the
// card-reader SDK calls back. It takes the collaborators its subclasses are built with and
// declares the callbacks they handle; connection handling is not rebuilt.
package com.stripe.core.bbpos.hardware

import com.stripe.bbpos.sdk.CardData
import com.stripe.bbpos.sdk.CheckCardMode
import com.stripe.bbpos.sdk.CheckCardResult
import com.stripe.bbpos.sdk.DisplayText
import com.stripe.bbpos.sdk.PinData
import com.stripe.bbpos.sdk.PinEntryResult
import com.stripe.bbpos.sdk.PinEntrySource
import com.stripe.bbpos.sdk.TransactionResult
import com.stripe.core.bbpos.hardware.api.AmountInputResult
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.jvmcore.hardware.emv.ConfigurationListener
import com.stripe.jvmcore.hardware.status.BbposTamper
import javax.inject.Provider

abstract class BbposControllerListener(
    readerStatusListener: ReaderStatusListener,
    configurationListener: ConfigurationListener,
    bbposReaderInfoFactory: BbposReaderInfoFactory,
    discoveryFilter: BbposBluetoothDiscoveryFilter,
    debugLogsShouldBeSentToSplunk: Provider<Boolean>,
) {
    abstract fun onWaitingForCard(checkCardMode: CheckCardMode)
    abstract fun onReturnCancelCheckCardResult(isSuccess: Boolean)
    abstract fun onReturnCheckCardResult(checkCardResult: CheckCardResult.Type, cardData: CardData)
    abstract fun onRequestSelectApplication(appList: List<String>)
    abstract fun onRequestSelectAccountType()
    abstract fun onRequestFinalConfirm()
    abstract fun onRequestOnlineProcess(tlv: String)
    abstract fun onReturnBatchData(tlv: String)
    abstract fun onReturnReversalData(tlv: String)
    abstract fun onReturnTransactionResult(result: TransactionResult.Type)
    abstract fun onRequestDisplayText(displayText: DisplayText, displayTextLanguage: String)
    abstract fun onRequestDisplayAsterisk(unmaskedDigits: String, numOfAsterisk: Int)
    abstract fun onRequestPinEntry(pinEntrySource: PinEntrySource)
    abstract fun onReturnPinEntryResult(result: PinEntryResult.Type, pinData: PinData)
    abstract fun onReturnSetPinPadButtonsResult(isSuccess: Boolean)
    abstract fun onReturnAmount(result: AmountInputResult, data: Map<String, String>)
    abstract fun onReturnDisableInputAmountResult(isSuccess: Boolean)
    abstract fun onDeviceTampered(bbposTamper: BbposTamper)
}
