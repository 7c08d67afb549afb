/*
 * Turns the card reader SDK's callbacks into calls on the EMV kernel, the magstripe listener and
 * the reader status listener. Each override logs the callback, maps the SDK's enum or data onto
 * the app's own types and forwards them, often to more than one of these receivers. In most paths
 * the status listener hears about card events before the kernel does. The connected reader is read
 * fresh from its provider on each callback that needs it, so reader-specific branches follow
 * whatever reader is connected at that moment. Card checks, display text, PIN entry and tip amount
 * entry each have their own callback with a separate mapping.
 */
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
import com.stripe.core.bbpos.hardware.emv.CheckCardModeConverter
import com.stripe.core.featureflag.dagger.DebugLogsShouldBeSentToSplunk
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.dagger.BluetoothUsbPinPadReaders
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.tipping.LegacyNoTipSelected
import com.stripe.core.hardware.tipping.LegacyTipSelected
import com.stripe.core.hardware.tipping.LegacyTipSelectionFailure
import com.stripe.core.hardware.tipping.LegacyTipSelectionResult
import com.stripe.core.hardware.tipping.TippingSelectionFailureReason
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.hardware.emv.CheckForCardBehavior
import com.stripe.jvmcore.hardware.emv.ConfigurationListener
import com.stripe.jvmcore.hardware.emv.Confirmation
import com.stripe.jvmcore.hardware.emv.TransactionResult as EmvTransactionResult
import com.stripe.jvmcore.hardware.magstripe.MagStripeReadFailure
import com.stripe.jvmcore.hardware.magstripe.MagStripeReadSuccess
import com.stripe.jvmcore.hardware.magstripe.MagstripeTransactionListener
import com.stripe.jvmcore.hardware.status.BbposTamper
import com.stripe.jvmcore.hardware.status.ReaderDisplayMessage
import com.stripe.jvmcore.hardware.status.ReaderEvent
import com.stripe.jvmcore.logging.terminal.log.Log

import dagger.Lazy

import javax.inject.Provider

/**
 * configurationListener, bbposReaderInfoFactory, discoveryFilter and the debug-log flag provider
 * are only handed to the BbposControllerListener base. readerStatusListener is handed to the base
 * and also kept here. readerController is wrapped in Lazy, and in this class it is only resolved
 * when a cancel-or-timeout result calls refresh.
 */
class BbposTransactionListener(
    private val readerController: Lazy<BbposReaderController>,
    private val magstripeListener: MagstripeTransactionListener,
    private val kernelInterface: CombinedKernelInterface,
    configurationListener: ConfigurationListener,
    private val readerStatusListener: ReaderStatusListener,
    private val connectedReaderProvider: Provider<Reader?>,
    bbposReaderInfoFactory: BbposReaderInfoFactory,
    discoveryFilter: BbposBluetoothDiscoveryFilter,
    @DebugLogsShouldBeSentToSplunk debugLogsShouldBeSentToSplunk: Provider<Boolean>,
) : BbposControllerListener(
    readerStatusListener,
    configurationListener,
    bbposReaderInfoFactory,
    discoveryFilter,
    debugLogsShouldBeSentToSplunk
) {
    /**
     * The status listener gets the reader configuration derived from the check mode before the
     * kernel is reset. Because every wait ends in a reset, each card read here starts after a
     * kernel reset.
     */
    override fun onWaitingForCard(checkCardMode: CheckCardMode) {
        LOGGER.i("onWaitingForCard $checkCardMode")
        readerStatusListener.handleRequestReaderConfiguration(
            CheckCardModeConverter.toReaderConfiguration(checkCardMode)
        )
        kernelInterface.reset()
    }

    /**
     * The cancellation and kernel reset run whether isSuccess is true or false; the flag is only
     * logged.
     */
    override fun onReturnCancelCheckCardResult(isSuccess: Boolean) {
        LOGGER.i("onReturnCancelCheckCardResult $isSuccess")
        readerStatusListener.handleCancellation()
        kernelInterface.reset()
    }

    /**
     * notifyReaderStatusListener runs before the dispatch below, so insert and remove events reach
     * the status listener before the kernel or magstripe listener sees the result.
     */
    override fun onReturnCheckCardResult(checkCardResult: CheckCardResult.Type, cardData: CardData) {
        LOGGER.i("onReturnCheckCardResult $checkCardResult")
        // A null reader (none connected) compares unequal to POLL_FOR_CARD_REMOVAL, so
        // INSERTED_CARD and NOT_ICC then reach only the status listener.
        val shouldOnlyPollForCardRemoval =
            connectedReaderProvider.get()?.checkForCardBehavior == CheckForCardBehavior.POLL_FOR_CARD_REMOVAL
        notifyReaderStatusListener(checkCardResult)
        when (checkCardResult) {
            CheckCardResult.Type.NO_CARD -> {
                kernelInterface.handleCardStatus(CardStatus.NO_CARD)
            }
            CheckCardResult.Type.INSERTED_CARD -> {
                // An inserted card triggers a kernel check only when the connected reader is set
                // to poll for card removal. Otherwise it is reported just as a CARD_INSERTED
                // event.
                if (shouldOnlyPollForCardRemoval) {
                    kernelInterface.checkForInsertedCard()
                }
            }
            CheckCardResult.Type.NOT_ICC -> {
                if (shouldOnlyPollForCardRemoval) {
                    kernelInterface.checkForInsertedCard()
                }
            }
            CheckCardResult.Type.BAD_SWIPE -> {
                magstripeListener.handleReadResult(
                    MagStripeReadFailure(MagStripeReadFailure.FailureType.BAD_SWIPE)
                )
            }
            // A swipe needs five card data fields, checked in two stages: null fields first, then
            // emptiness of the encrypted track and KSN only.
            CheckCardResult.Type.MSR -> {
                val encTrack2 = cardData.encTrack2
                val ksn = cardData.ksn
                val maskedPan = cardData.maskedPan
                val expiryDate = cardData.expiryDate
                val serviceCode = cardData.serviceCode
                // Any one null field makes the whole read an MSR_FAILURE, even if the other four
                // are present.
                if (encTrack2 == null ||
                    ksn == null ||
                    maskedPan == null ||
                    expiryDate == null ||
                    serviceCode == null
                ) {
                    LOGGER.w("Magstripe read was missing one or more required values")
                    magstripeListener.handleReadResult(
                        MagStripeReadFailure(MagStripeReadFailure.FailureType.MSR_FAILURE)
                    )
                } else if (encTrack2.isNotEmpty() && ksn.isNotEmpty()) {
                    // Reached only when all five values are non-null and both the encrypted track
                    // and the KSN are non-empty. An empty masked PAN, expiry date or service code
                    // still passes.
                    magstripeListener.handleReadResult(
                        MagStripeReadSuccess(
                            encTrack2, ksn, maskedPan, expiryDate, serviceCode
                        )
                    )
                } else {
                    // Non-null but empty track or KSN lands here. For example, a present track
                    // with an empty KSN is reported as BAD_SWIPE, not MSR_FAILURE.
                    magstripeListener.handleReadResult(
                        MagStripeReadFailure(MagStripeReadFailure.FailureType.BAD_SWIPE)
                    )
                }
            }
            // A magnetic head failure uses the same failure type as a swipe with missing fields.
            CheckCardResult.Type.MAG_HEAD_FAIL -> {
                magstripeListener.handleReadResult(
                    MagStripeReadFailure(MagStripeReadFailure.FailureType.MSR_FAILURE)
                )
            }
            // Only logged here. Neither the kernel nor any listener is told.
            CheckCardResult.Type.USE_ICC_CARD -> {
                LOGGER.w("Received USE_ICC_CARD, which should be deprecated")
            }
            CheckCardResult.Type.MANUAL_PAN_ENTRY -> {
                LOGGER.w("Received MANUAL_PAN_ENTRY, which should not be used")
            }
            // An unsupported card is reported to the magstripe listener as a bad swipe, the same
            // as BAD_SWIPE.
            CheckCardResult.Type.CARD_NOT_SUPPORTED -> {
                magstripeListener.handleReadResult(
                    MagStripeReadFailure(MagStripeReadFailure.FailureType.BAD_SWIPE)
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Maps NO_CARD to CARD_REMOVED and INSERTED_CARD to CARD_INSERTED. Every other type sends no
     * event.
     */
    fun notifyReaderStatusListener(checkCardResult: CheckCardResult.Type) {
        when (checkCardResult) {
            CheckCardResult.Type.NO_CARD -> {
                readerStatusListener.handleReaderEvent(ReaderEvent.CARD_REMOVED)
            }
            CheckCardResult.Type.INSERTED_CARD -> {
                readerStatusListener.handleReaderEvent(ReaderEvent.CARD_INSERTED)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The kernel gets the application list first. The status listener is told only that a
     * selection is requested, without the list.
     */
    override fun onRequestSelectApplication(appList: List<String>) {
        LOGGER.i("onRequestSelectApplication")
        kernelInterface.handleApplicationSelectionRequest(appList)
        readerStatusListener.handleApplicationSelectionRequest()
    }

    /**
     * The kernel is asked first, then the status listener is told, the same order as application
     * selection.
     */
    override fun onRequestSelectAccountType() {
        LOGGER.i("onRequestSelectAccountType")
        kernelInterface.handleAccountTypeSelectionRequest()
        readerStatusListener.handleAccountTypeSelectionRequest()
    }

    /**
     * Only the kernel is told. The status listener gets no notice of the final confirmation.
     */
    override fun onRequestFinalConfirm() {
        LOGGER.i("onRequestFinalConfirm")
        kernelInterface.handleFinalConfirmationRequest()
    }

    /**
     * An empty TLV string is dropped, so the kernel receives no auth request for that callback.
     */
    override fun onRequestOnlineProcess(tlv: String) {
        LOGGER.i("onRequestOnlineProcess")
        if (tlv.isNotEmpty()) {
            kernelInterface.handleAuthRequest(tlv)
        }
    }

    /**
     * Batch and reversal data both go to handleFinalData, so the kernel receives both the same
     * way. An empty string is dropped.
     */
    override fun onReturnBatchData(tlv: String) {
        LOGGER.i("onReturnBatchData")
        if (tlv.isNotEmpty()) {
            kernelInterface.handleFinalData(tlv)
        }
    }

    override fun onReturnReversalData(tlv: String) {
        LOGGER.i("onReturnReversalData")
        if (tlv.isNotEmpty()) {
            kernelInterface.handleFinalData(tlv)
        }
    }

    /**
     * The result is translated once and the same value goes to both listeners. ICC_CARD_REMOVED
     * also shows CARD_REMOVED_TOO_EARLY and sends CARD_REMOVED before the result itself is
     * reported.
     */
    override fun onReturnTransactionResult(result: TransactionResult.Type) {
        LOGGER.i("onReturnTransactionResult $result")
        val sdkResult = BbposTranslation.toTransactionResult(result)
        if (sdkResult == EmvTransactionResult.Result.ICC_CARD_REMOVED) {
            readerStatusListener.handleReaderDisplayMessage(
                ReaderDisplayMessage.CARD_REMOVED_TOO_EARLY
            )
            readerStatusListener.handleReaderEvent(ReaderEvent.CARD_REMOVED)
        }
        readerStatusListener.handleTransactionResult(sdkResult)
        // The kernel branch keys on the raw SDK type, not the translated one. NOT_ICC reaches the
        // kernel as a NO_CARD status, and CANCELED_OR_TIMEOUT never reaches the kernel and
        // refreshes the controller instead.
        when (result) {
            TransactionResult.Type.NOT_ICC -> {
                // Report no card instead of not ICC card
                kernelInterface.handleCardStatus(CardStatus.NO_CARD)
            }
            TransactionResult.Type.CANCELED_OR_TIMEOUT -> {
                // This is where the lazy controller is resolved in this class.
                readerController.get().refresh()
            }
            else -> {
                kernelInterface.handleResult(sdkResult)
            }
        }
    }

    /**
     * Each branch may call the kernel as a side effect and yields the message to show, or null to
     * leave the display unchanged. Kernel calls therefore run before the display is updated.
     */
    override fun onRequestDisplayText(displayText: DisplayText, displayTextLanguage: String) {
        LOGGER.i("onRequestDisplayText $displayText")
        val message = when (displayText) {
            DisplayText.CTL_TRANSACTION_LIMIT_EXCEEDED -> {
                kernelInterface.handleResult(EmvTransactionResult.Result.CONTACTLESS_LIMIT_EXCEEDED)
                ReaderDisplayMessage.TRY_ANOTHER_CARD
            }
            DisplayText.PROCESSING -> {
                // PROCESSING sends CARD_INSERTED to the status listener and a processing status to
                // the kernel, but shows no message.
                readerStatusListener.handleReaderEvent(ReaderEvent.CARD_INSERTED)
                kernelInterface.handleCardStatus(CardStatus.CARD_PROCESSING)
                null
            }
            DisplayText.NOT_ICC_CARD -> {
                kernelInterface.handleCardStatus(CardStatus.CARD_NOT_WORKING)
                ReaderDisplayMessage.TRY_ANOTHER_READ_METHOD
            }
            DisplayText.REFER_TO_YOUR_PAYMENT_DEVICE -> {
                kernelInterface.handleResult(EmvTransactionResult.Result.CHECK_MOBILE_DEVICE)
                ReaderDisplayMessage.CHECK_MOBILE_DEVICE
            }
            DisplayText.INSERT_OR_SWIPE_CARD -> {
                kernelInterface.handleResult(EmvTransactionResult.Result.INSERT_OR_SWIPE_REQUIRED)
                ReaderDisplayMessage.INSERT_OR_SWIPE_CARD
            }
            DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD -> {
                // Only report INSERT_OR_SWIPE_REQUIRED when the reader firmware can handle the selection
                connectedReaderProvider.get()?.takeIf { it.firmwareCanHandleSelection }
                    ?.run {
                        kernelInterface.handleResult(EmvTransactionResult.Result.INSERT_OR_SWIPE_REQUIRED)
                    }
                null
            }
            DisplayText.CTL_NO_EMV_APPS -> {
                kernelInterface.handleResult(EmvTransactionResult.Result.INSERT_OR_SWIPE_REQUIRED)
                ReaderDisplayMessage.TRY_ANOTHER_READ_METHOD
            }
            DisplayText.NO_EMV_APPS -> {
                // The three Wisepad3 reader types get TRY_ANOTHER_CARD. Any other reader,
                // including none, gets SWIPE_CARD. The message is picked before the kernel call
                // but shown after it.
                val connectedReader = connectedReaderProvider.get()
                val nextMessage =
                    if (connectedReader is Reader.BluetoothReader.Wisepad3Reader ||
                        connectedReader is Reader.UsbReader.Wisepad3Reader ||
                        connectedReader is Reader.UsbReader.Wisepad3SReader
                    ) {
                        ReaderDisplayMessage.TRY_ANOTHER_CARD
                    } else {
                        ReaderDisplayMessage.SWIPE_CARD
                    }
                kernelInterface.handleResult(EmvTransactionResult.Result.EMPTY_CANDIDATE_LIST)
                nextMessage
            }
            DisplayText.MULTIPLE_CARDS_DETECTED -> {
                kernelInterface.handleResult(EmvTransactionResult.Result.MULTIPLE_CARDS_DETECTED)
                ReaderDisplayMessage.MULTIPLE_CONTACTLESS_CARDS_DETECTED
            }
            // From here to the else branch, each case only changes the display and does not call
            // the kernel.
            DisplayText.INSERT_CARD -> {
                ReaderDisplayMessage.INSERT_CARD
            }
            DisplayText.USE_MAG_STRIPE -> {
                ReaderDisplayMessage.SWIPE_CARD
            }
            DisplayText.PRESENT_CARD_AGAIN -> {
                ReaderDisplayMessage.RETRY_CARD
            }
            DisplayText.REMOVE_CARD -> {
                ReaderDisplayMessage.REMOVE_CARD
            }
            DisplayText.NOT_ACCEPTED -> {
                ReaderDisplayMessage.TRY_ANOTHER_CARD
            }
            DisplayText.CTL_APP_NOT_SUPPORTED -> {
                ReaderDisplayMessage.TRY_ANOTHER_READ_METHOD
            }
            else -> {
                // Don't update UI
                null
            }
        }

        // A null message from the when skips the display update entirely.
        message?.run {
            readerStatusListener.handleReaderDisplayMessage(this)
        }
        // The reset runs after RETRY_CARD has been shown, so the display update always comes
        // first.
        if (displayText == DisplayText.PRESENT_CARD_AGAIN) {
            // Card not read. Reset kernel to allow a card to be presented again.
            kernelInterface.reset()
        }
    }

    /**
     * Only the asterisk count reaches the kernel. unmaskedDigits is not passed on.
     */
    override fun onRequestDisplayAsterisk(unmaskedDigits: String, numOfAsterisk: Int) {
        kernelInterface.handlePinDisplayUpdate(numOfAsterisk)
    }

    override fun onRequestPinEntry(pinEntrySource: PinEntrySource) {
        LOGGER.i("onRequestPinEntry $pinEntrySource")
        kernelInterface.handlePinEntryRequest()
    }

    /**
     * ENTERED and BYPASS both report a PIN with no error, and CANCEL and TIMEOUT both cancel the
     * kernel. The two error types pass their PIN error. pinData is not read.
     */
    override fun onReturnPinEntryResult(result: PinEntryResult.Type, pinData: PinData) {
        LOGGER.i("onReturnPinEntryResult $result")
        when (result) {
            PinEntryResult.Type.ENTERED -> {
                kernelInterface.handlePinReceived(null)
            }
            PinEntryResult.Type.CANCEL -> {
                kernelInterface.cancel()
            }
            PinEntryResult.Type.TIMEOUT -> {
                kernelInterface.cancel()
            }
            PinEntryResult.Type.INCORRECT_PIN -> {
                kernelInterface.handlePinReceived(Confirmation.Pin.Error.INCORRECT)
            }
            PinEntryResult.Type.WRONG_PIN_LENGTH -> {
                kernelInterface.handlePinReceived(Confirmation.Pin.Error.WRONG_LENGTH)
            }
            PinEntryResult.Type.BYPASS -> {
                // Bypass is reported the same way as an entered PIN
                kernelInterface.handlePinReceived(null)
            }
            // An unknown type throws out of the callback rather than being ignored like the else
            // branch.
            PinEntryResult.Type.PIN_ENTRY_RESULT_UNKNOWN -> {
                throw IllegalArgumentException("Invalid PinEntryResult.Type")
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onReturnSetPinPadButtonsResult(isSuccess: Boolean) {
        LOGGER.i("onReturnSetPinPadButtonsResult $isSuccess")
    }

    /**
     * On SUCCESS the tip comes from the tipsAmount entry with every non-digit removed before
     * parsing. For example, 1.50 becomes 150 and yields LegacyTipSelected(150). A value with no
     * digits, or digits too long for a Long, parses to null and gives CALLBACK_NO_TIP_AMOUNT, as
     * does a missing key. An empty map gives CALLBACK_NO_DATA.
     */
    @BluetoothUsbPinPadReaders
    override fun onReturnAmount(result: AmountInputResult, data: Map<String, String>) {
        LOGGER.i("onReturnAmount amountInputResult: $result, data: $data")
        when (result) {
            AmountInputResult.SUCCESS -> {
                val tipSelectionResult: LegacyTipSelectionResult = if (data.isNotEmpty()) {
                    data["tipsAmount"]
                        // Keep only the digits of the returned amount
                        ?.filter { it.isDigit() }
                        ?.toLongOrNull()
                        ?.let {
                            LegacyTipSelected(it)
                        } ?: LegacyTipSelectionFailure(TippingSelectionFailureReason.CALLBACK_NO_TIP_AMOUNT)
                } else {
                    LegacyTipSelectionFailure(TippingSelectionFailureReason.CALLBACK_NO_DATA)
                }
                readerStatusListener.handleTipSelectionResult(tipSelectionResult)
            }
            // Cancel is reported as no tip chosen, not as a failure.
            AmountInputResult.CANCEL -> {
                readerStatusListener.handleTipSelectionResult(LegacyNoTipSelected)
            }
            AmountInputResult.TIMEOUT -> {
                readerStatusListener.handleTipSelectionResult(
                    LegacyTipSelectionFailure(TippingSelectionFailureReason.TIMEOUT)
                )
            }
            AmountInputResult.INVALID_AMOUNT -> {
                readerStatusListener.handleTipSelectionResult(
                    LegacyTipSelectionFailure(TippingSelectionFailureReason.INVALID_AMOUNT)
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Success and failure alike are reported to the status listener as a cancellation.
     */
    @BluetoothUsbPinPadReaders
    override fun onReturnDisableInputAmountResult(isSuccess: Boolean) {
        LOGGER.i("onReturnDisableInputAmountResult $isSuccess")
        readerStatusListener.handleCancellation()
    }

    /**
     * Called when tampering is detected.
     */
    override fun onDeviceTampered(bbposTamper: BbposTamper) {
    }

    /**
     * A single logger, shared by every instance.
     */
    companion object {
        private val LOGGER = Log.getLogger(BbposTransactionListener::class.java)
    }
}
