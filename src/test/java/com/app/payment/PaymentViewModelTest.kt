/*
 * Unit checks of PaymentViewModel. updateAmount formats cents with grouping, makes the caption
 * visible and publishes Waiting; onCancelled publishes Cancelled.
 */
package com.app.payment

import com.app.state.ScreenState
import com.stripe.jvmcore.currency.Amount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {
    @Test
    fun updateAmountShowsTheFormattedAmountAndWaits() {
        val model = PaymentViewModel()
        model.updateAmount(Amount(123456, "usd"))
        // 123456 cents formats as $1,234.56, with a thousands separator.
        assertEquals("$1,234.56", model.getAmountText())
        // 0 is View.VISIBLE.
        assertEquals(0, model.getCaptionVisibility())
        assertEquals(ViewState(0), model.getViewState())
        assertEquals(listOf(ScreenState.Waiting), model.screenStates.replayCache)

        // a zero amount keeps its place but is not shown (View.INVISIBLE)
        model.updateAmount(Amount(0, "usd"))
        assertEquals(4, model.getCaptionVisibility())
    }

    @Test
    fun onCancelledPublishesCancelled() {
        val model = PaymentViewModel()
        model.onCancelled()
        assertEquals(listOf(ScreenState.Cancelled), model.screenStates.replayCache)
    }
}
