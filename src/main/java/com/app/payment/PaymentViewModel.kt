/*
 * Formats a payment amount into text, caption visibility and a ViewState, and publishes screen
 * states through a shared flow that replays the latest state. start builds a request object by
 * reflection and passes it to ParcelService in a coroutine. The SessionListener callbacks onParcel
 * and onCancelled cancel that coroutine before they publish. The job field is shared across these
 * methods, so only the most recent of these coroutines stays active.
 */
package com.app.payment

import android.os.Parcelable
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.config.Option
import com.app.loader.ClassResolver
import com.app.service.OptionChecker
import com.app.service.ParcelService
import com.app.session.SessionListener
import com.app.state.ScreenState
import com.stripe.jvmcore.currency.Amount
import com.stripe.jvmcore.currency.CurrencyFormatter

import kotlin.properties.Delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Session callbacks arrive through SessionListener, so onParcel and onCancelled drive the
 * published states.
 */
class PaymentViewModel : ViewModel(), SessionListener {

    companion object {
        @JvmStatic
        suspend fun fetchParcelable(): Parcelable {
            // Because of @JvmStatic, Java code can call this as a static method; it suspends for
            // as long as ParcelService.fetch does.
            return ParcelService.fetch()
        }
    }

    /**
     * Each entry point cancels this job first, so at most one start or onParcel coroutine keeps
     * running; the jobs from publish are not stored here.
     */
    private var job: Job? = null

    /**
     * With replay = 1, a new collector at once receives the latest state, such as Waiting after
     * updateAmount.
     */
    private val events = MutableSharedFlow<ScreenState>(replay = 1)

    val screenStates: SharedFlow<ScreenState> = events

    private val formatter = CurrencyFormatter()

    private var amountText: String? = null
    /**
     * Calling getCaptionVisibility before updateAmount throws IllegalStateException, because this
     * delegate has no initial value.
     */
    private var amountVisibility: Int by Delegates.notNull()
    private var viewState: ViewState? = null

    private fun setAmountText(text: String) {
        amountText = text
    }

    fun getAmountText(): String? {
        return amountText
    }

    private fun setCaptionVisibility(visibility: Int) {
        amountVisibility = visibility
    }

    fun getCaptionVisibility(): Int = amountVisibility

    private fun setViewState(viewState: ViewState) {
        this.viewState = viewState
    }

    fun getViewState(): ViewState? {
        return viewState
    }

    fun updateAmount(amount: Amount) {
        setAmountText(formatter.format(amount))
        // A value of 0 gives INVISIBLE, which keeps the caption's layout space; 500 gives VISIBLE.
        setCaptionVisibility(if (amount.value == 0L) View.INVISIBLE else View.VISIBLE)
        setViewState(ViewState(visibilityFor(OptionChecker.isEnabled(Option.DEFAULT))))

        publish(ScreenState.Waiting)
    }

    // VISIBLE when the option is enabled, GONE otherwise
    private fun visibilityFor(enabled: Boolean): Int {
        return if (enabled) View.VISIBLE else View.GONE
    }

    fun start() {
        job?.cancel()

        // the source object and its factory method are looked up by reflection
        val holder = (ClassResolver.resolve(19, 37241.toChar(), 7383) as Class<*>)
            .getField("Connect").get(null)
        // Reflection wraps errors thrown by Build, so rethrowing the cause surfaces the original
        // exception.
        val paymentFetchRequest = try {
            (ClassResolver.resolve(31, 0.toChar(), 7402) as Class<*>)
                .getMethod("Build").invoke(holder) as Parcelable
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        job = startParcel(paymentFetchRequest)
    }

    override fun onCancelled() {
        job?.cancel()

        publish(ScreenState.Cancelled)
    }

    override fun onParcel(parcelable: Parcelable) {
        // Stops any processing started by start before the result is checked.
        job?.cancel()
        publish(ScreenState.ParcelState(parcelable))

        job = viewModelScope.launch {
            // The ParcelState published above is shown for 1250 ms first; cancelling job during
            // this delay skips the check.
            delay(1250L)

            // the check is looked up on the parcelable's class by reflection
            val paymentDidSucceed = try {
                (ClassResolver.resolve(19, 37241.toChar(), 7383) as Class<*>)
                    .getMethod("").invoke(parcelable) as Boolean
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // A true result hands the parcelable to ParcelService, and a false one returns the
            // screen to Waiting.
            if (paymentDidSucceed) {
                ParcelService.process(parcelable)
            } else {
                events.emit(ScreenState.Waiting)
            }
        }
    }

    fun startParcel(
        parcelable: Parcelable
    ): Job {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        return viewModelScope.launch {
            ParcelService.process(parcelable)
        }
    }

    private fun publish(
        state: ScreenState
    ): Job {
        // broadcast the event
        return viewModelScope.launch {
            // Emitting in a launched coroutine keeps publish from suspending its caller.
            events.emit(state)
        }
    }
}
