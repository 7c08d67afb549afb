/*
 * Drives BbposTransactionListener with the reader SDK's callbacks and checks the exact, ordered
 * calls it makes on recording fakes of the kernel, the magstripe listener, the status listener and
 * the controller. Every fake appends a short prefixed string to the one shared calls list. check
 * clears that list, runs an action and compares the whole list, so a missing, extra or reordered
 * call fails the test. The reader provider reads a mutable field, so a test can switch the reader
 * kind between checks to reach reader-dependent branches. A counting Lazy shows when the
 * controller gets built.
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
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderConfiguration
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
import com.stripe.jvmcore.hardware.magstripe.MagStripeReadResult
import com.stripe.jvmcore.hardware.magstripe.MagStripeReadSuccess
import com.stripe.jvmcore.hardware.magstripe.MagstripeTransactionListener
import com.stripe.jvmcore.hardware.status.ReaderDisplayMessage
import com.stripe.jvmcore.hardware.status.ReaderEvent
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import javax.inject.Provider

class BbposTransactionListenerTest {
    /** Every call of the kernel (k), magstripe (m) and status (s) listeners and the controller (c), in order. */
    private val calls = mutableListOf<String>()
    /**
     * Read through the Provider at each callback, so assigning it mid-test changes the behaviour
     * of later callbacks without rebuilding the listener; null stands for no connected reader.
     */
    private var reader: Reader? = null
    /**
     * Counts runs of the Lazy's factory body: the approved chip flow expects 0, and the cancelled
     * result in transactionResults expects exactly 1.
     */
    private var controllerResolved = 0

    /**
     * Each entry interpolates its argument's toString, so expected strings such as "k status
     * NO_CARD" depend on enum names and on a List's bracketed form, "[VISA, DEBIT]".
     */
    private val kernel = object : CombinedKernelInterface {
        override fun reset() { calls += "k reset" }
        override fun cancel() { calls += "k cancel" }
        override fun handleCardStatus(cardStatus: CardStatus) { calls += "k status $cardStatus" }
        override fun checkForInsertedCard() { calls += "k checkInserted" }
        override fun handleApplicationSelectionRequest(appList: List<String>) { calls += "k apps $appList" }
        override fun handleAccountTypeSelectionRequest() { calls += "k account" }
        override fun handleFinalConfirmationRequest() { calls += "k confirm" }
        override fun handleAuthRequest(tlv: String) { calls += "k auth $tlv" }
        override fun handleFinalData(tlv: String) { calls += "k final $tlv" }
        override fun handleResult(result: EmvTransactionResult.Result) { calls += "k result $result" }
        override fun handlePinDisplayUpdate(numOfAsterisk: Int) { calls += "k asterisks $numOfAsterisk" }
        override fun handlePinEntryRequest() { calls += "k pinRequest" }
        override fun handlePinReceived(error: Confirmation.Pin.Error?) { calls += "k pin $error" }
    }

    /**
     * Configurations are data-class instances, so their entries read like "s
     * ReaderConfiguration(swipe=true, insert=true, tap=true)".
     */
    private val status = object : ReaderStatusListener {
        override fun handleRequestReaderConfiguration(configuration: ReaderConfiguration) { calls += "s $configuration" }
        override fun handleCancellation() { calls += "s cancelled" }
        override fun handleReaderEvent(event: ReaderEvent) { calls += "s event $event" }
        override fun handleApplicationSelectionRequest() { calls += "s apps" }
        override fun handleAccountTypeSelectionRequest() { calls += "s account" }
        override fun handleReaderDisplayMessage(message: ReaderDisplayMessage) { calls += "s message $message" }
        override fun handleTransactionResult(result: EmvTransactionResult.Result) { calls += "s result $result" }
        override fun handleTipSelectionResult(result: LegacyTipSelectionResult) { calls += "s tip $result" }
    }

    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * calls list, a null reader and a zero counter.
     */
    private val listener = BbposTransactionListener(
        Lazy {
            // Incremented inside the factory, so it moves only when the listener actually resolves
            // the Lazy.
            controllerResolved++
            object : BbposReaderController() {
                override fun refresh() { calls += "c refresh" }
            }
        },
        object : MagstripeTransactionListener {
            // Results are recorded by their toString, so checkCardResults compares against freshly
            // built results and relies on equal contents printing alike.
            override fun handleReadResult(result: MagStripeReadResult) { calls += "m $result" }
        },
        kernel,
        object : ConfigurationListener {},
        status,
        Provider { reader },
        BbposReaderInfoFactory(),
        BbposBluetoothDiscoveryFilter(),
        Provider { false },
    )

    /**
     * A call with no expected strings asserts that the action made no call at all; assertions
     * inside the action run before this comparison.
     */
    private fun check(vararg expected: String, action: () -> Unit) {
        calls.clear()
        action()
        assertEquals(expected.toList(), calls)
    }

    /**
     * A USB reader that polls for card removal; selection fills firmwareCanHandleSelection, which
     * displayTexts flips to reach a different branch.
     */
    private fun wisepad3(selection: Boolean = false) =
        Reader.UsbReader.Wisepad3Reader(CheckForCardBehavior.POLL_FOR_CARD_REMOVAL, selection)

    @Test
    fun chipPaymentRunsThroughKernelAndStatusListener() {
        // Expected trace: the wait reports the configuration and resets the kernel; the PROCESSING
        // text becomes an insert event plus a CARD_PROCESSING status; the application list goes to
        // the kernel before the status listener; an entered PIN reaches the kernel as no error;
        // both TLV strings pass through unchanged; and the approved result reaches the status
        // listener before the kernel.
        check(
            "s ReaderConfiguration(swipe=true, insert=true, tap=true)", "k reset",
            "s event CARD_INSERTED", "k status CARD_PROCESSING",
            "k apps [VISA, DEBIT]", "s apps", "k pinRequest", "k asterisks 4", "k pin null",
            "k auth 9F0206000000000150", "k final 8A023030", "s result APPROVED", "k result APPROVED",
        ) {
            listener.onWaitingForCard(CheckCardMode.SWIPE_OR_INSERT_OR_TAP)
            listener.onRequestDisplayText(DisplayText.PROCESSING, "en")
            listener.onRequestSelectApplication(listOf("VISA", "DEBIT"))
            listener.onRequestPinEntry(PinEntrySource.KEYPAD)
            listener.onRequestDisplayAsterisk("", 4)
            listener.onReturnPinEntryResult(PinEntryResult.Type.ENTERED, PinData())
            listener.onRequestOnlineProcess("9F0206000000000150")
            listener.onReturnBatchData("8A023030")
            listener.onReturnTransactionResult(TransactionResult.Type.APPROVED)
        }
        // A full approved payment never resolves the controller.
        assertEquals(0, controllerResolved)
    }

    @Test
    fun checkCardResults() {
        val msr = { data: CardData -> listener.onReturnCheckCardResult(CheckCardResult.Type.MSR, data) }
        // A complete swipe becomes a success carrying the same five strings in the same order.
        check("m " + MagStripeReadSuccess(";enc", "ksn1", "4242", "2812", "")) {
            msr(CardData(";enc", "ksn1", "4242", "2812", ""))
        }
        // A null expiry date is expected to give MSR_FAILURE rather than BAD_SWIPE.
        check("m " + MagStripeReadFailure(MagStripeReadFailure.FailureType.MSR_FAILURE)) {
            msr(CardData(";enc", "ksn1", "4242", null, "201"))
        }
        // An empty encrypted track is expected to give BAD_SWIPE even with every other field set.
        check("m " + MagStripeReadFailure(MagStripeReadFailure.FailureType.BAD_SWIPE)) {
            msr(CardData("", "ksn1", "4242", "2812", "201"))
        }
        val inserted = { listener.onReturnCheckCardResult(CheckCardResult.Type.INSERTED_CARD, CardData()) }
        check("s event CARD_INSERTED", action = inserted) // no reader, so none that polls
        reader = wisepad3()
        // With a Wisepad3 that polls for card removal, the same insertion also asks the kernel to
        // look for the inserted card.
        check("s event CARD_INSERTED", "k checkInserted", action = inserted)
        // No card gives a removal event, then a NO_CARD status to the kernel.
        check("s event CARD_REMOVED", "k status NO_CARD") {
            listener.onReturnCheckCardResult(CheckCardResult.Type.NO_CARD, CardData())
        }
    }

    @Test
    fun transactionResults() {
        // Early removal shows a message and reports the removal. It then sends ICC_CARD_REMOVED,
        // the translated result, to the status listener before the kernel.
        check(
            "s message CARD_REMOVED_TOO_EARLY", "s event CARD_REMOVED",
            "s result ICC_CARD_REMOVED", "k result ICC_CARD_REMOVED",
        ) { listener.onReturnTransactionResult(TransactionResult.Type.CARD_REMOVED) }
        // A cancelled or timed-out result goes only to the status listener and then refreshes the
        // controller; the kernel gets no result.
        check("s result CANCELED", "c refresh") {
            listener.onReturnTransactionResult(TransactionResult.Type.CANCELED_OR_TIMEOUT)
        }
        // The refresh was the first and only resolution of the Lazy.
        assertEquals(1, controllerResolved)
        // A non-chip card ends as TERMINATED for the status listener only, and the kernel hears
        // NO_CARD instead of a result.
        check("s result TERMINATED", "k status NO_CARD") {
            listener.onReturnTransactionResult(TransactionResult.Type.NOT_ICC)
        }
    }

    @Test
    fun displayTexts() {
        // Curried: show(text) returns the action, so it can be passed straight to check.
        val show = { text: DisplayText -> { listener.onRequestDisplayText(text, "en") } }
        // Here the kernel's result comes before the status message.
        check("k result CONTACTLESS_LIMIT_EXCEEDED", "s message TRY_ANOTHER_CARD",
            action = show(DisplayText.CTL_TRANSACTION_LIMIT_EXCEEDED))
        // With no reader, missing EMV applications suggest a swipe; with a Wisepad3 they ask for
        // another card.
        check("k result EMPTY_CANDIDATE_LIST", "s message SWIPE_CARD", action = show(DisplayText.NO_EMV_APPS))
        reader = wisepad3()
        check("k result EMPTY_CANDIDATE_LIST", "s message TRY_ANOTHER_CARD", action = show(DisplayText.NO_EMV_APPS))
        // With firmwareCanHandleSelection false this text produces no call at all; with it true,
        // the kernel gets INSERT_OR_SWIPE_REQUIRED.
        check(action = show(DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD))
        reader = wisepad3(selection = true)
        check("k result INSERT_OR_SWIPE_REQUIRED", action = show(DisplayText.INSERT_SWIPE_OR_TRY_ANOTHER_CARD))
        // Asking for the card again shows a retry message and then resets the kernel.
        check("s message RETRY_CARD", "k reset", action = show(DisplayText.PRESENT_CARD_AGAIN))
    }

    @Test
    fun pinResults() {
        val pin = { type: PinEntryResult.Type -> { listener.onReturnPinEntryResult(type, PinData()) } }
        // A bypass reaches the kernel as no error, the same as an entered PIN.
        check("k pin null", action = pin(PinEntryResult.Type.BYPASS))
        check("k pin INCORRECT", action = pin(PinEntryResult.Type.INCORRECT_PIN))
        // Cancel and timeout each cancel the kernel once.
        check("k cancel", "k cancel") {
            pin(PinEntryResult.Type.CANCEL)()
            pin(PinEntryResult.Type.TIMEOUT)()
        }
        // The unknown result throws before any listener call, since the list must still be empty
        // after assertThrows returns.
        check {
            assertThrows(IllegalArgumentException::class.java) { pin(PinEntryResult.Type.PIN_ENTRY_RESULT_UNKNOWN)() }
        }
    }

    @Test
    fun tipAmounts() {
        // Returns the live calls list, so each assertEquals has to compare it before the next tip
        // call clears it.
        val tip = { result: AmountInputResult, data: Map<String, String> ->
            calls.clear()
            listener.onReturnAmount(result, data)
            calls
        }
        val noAmount = "s tip " + LegacyTipSelectionFailure(TippingSelectionFailureReason.CALLBACK_NO_TIP_AMOUNT)
        // The test expects "$1,50" under tipsAmount to come out as 150.
        assertEquals(listOf("s tip " + LegacyTipSelected(150)), tip(AmountInputResult.SUCCESS, mapOf("tipsAmount" to "\$1,50")))
        // An amount under any other key counts as no tip amount.
        assertEquals(listOf(noAmount), tip(AmountInputResult.SUCCESS, mapOf("amount" to "150")))
        // A tipsAmount holding only the currency sign also counts as no tip amount.
        assertEquals(listOf(noAmount), tip(AmountInputResult.SUCCESS, mapOf("tipsAmount" to "$")))
        // An empty map is a distinct failure, CALLBACK_NO_DATA.
        assertEquals(
            listOf("s tip " + LegacyTipSelectionFailure(TippingSelectionFailureReason.CALLBACK_NO_DATA)),
            tip(AmountInputResult.SUCCESS, emptyMap()),
        )
        // Cancelling the entry gives no tip selected, whatever the data.
        assertEquals(listOf("s tip $LegacyNoTipSelected"), tip(AmountInputResult.CANCEL, emptyMap()))
    }

    @Test
    fun emptyTlvNeverReachesKernel() {
        // Empty online, batch and reversal TLV strings each produce no call.
        check {
            listener.onRequestOnlineProcess("")
            listener.onReturnBatchData("")
            listener.onReturnReversalData("")
        }
    }
}
