/*
 * Robolectric checks that HostActivity shows the amount from its intent and passes parcels from
 * ParcelService through its view model. launch starts the activity with an amount in cents and
 * drains the main looper, so posted work has run before any assertion. The second test has two
 * steps: the first process call only publishes a ParcelState, and a second call for the same
 * parcel sets restored on the host.
 */
package com.app.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.service.ParcelService
import com.app.state.ScreenState
import com.stripe.cots.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HostActivityTest {
    private fun launch(amount: Long): HostActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HostActivity::class.java)
            .putExtra(HostActivity.EXTRA_AMOUNT, amount)
        // idle runs everything queued on the main looper, so view updates posted during setup are
        // visible.
        return Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun showsTheAmountInItsTapZoneThroughOneViewModel() {
        val host = launch(1234)
        val fragment = host.supportFragmentManager.fragments.single() as HostActivity.ZoneFragment
        // assertSame proves the activity and the fragment share one view model instance, not equal
        // copies.
        assertSame(host.viewModel, fragment.viewModel)

        val caption = host.findViewById<TextView>(R.id.caption)!!
        // 1234 cents shows as $12.34.
        assertEquals("$12.34", caption.text.toString())
        assertEquals(View.VISIBLE, caption.visibility)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.info)!!.visibility)
    }

    @Test
    fun restoreHandsTheProcessedParcelToTheHost() {
        val host = launch(500)
        val parcel = Bundle()
        // a new parcel goes to the view model to be checked
        runBlocking { ParcelService.process(parcel) }
        // replayCache holds what the screen state stream keeps for late collectors; here it is
        // only the ParcelState.
        assertEquals(listOf(ScreenState.ParcelState(parcel)), host.viewModel.screenStates.replayCache)
        assertNull(host.restored)

        // processed again once it succeeded, it is the session's result
        runBlocking { ParcelService.process(parcel) }
        // The hand-off to the host is posted, so the looper must be drained before restored is
        // set.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(parcel, host.restored)
    }
}
