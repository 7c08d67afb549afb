/*
 * The activity and its fragment drive the payment screen around one PaymentViewModel. onCreate
 * registers that view model with ParcelService, so new parcels reach it. It adds ZoneFragment only
 * on a fresh start and then launches the restore coroutine. ZoneFragment inflates its holder's
 * layout and, once the view exists, collects taps on it while the fragment is at least started.
 * The companion pushes the intent's amount into the view model and sets restored from outside the
 * property's private setter.
 */
package com.app.dashboard

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.app.payment.PaymentViewModel
import com.app.service.ParcelService
import com.stripe.jvmcore.currency.Amount
import kotlinx.coroutines.launch

/**
 * Runs the payment screen: its view model, a tap zone showing the view model's states, and the
 * restore of the session's parcel. The intent gives the amount (minor units) and its currency.
 */
class HostActivity : FragmentActivity() {

    val viewModel: PaymentViewModel by ViewModelLazy(
        PaymentViewModel::class,
        ViewModelStoreProducer(this),
        ViewModelFactoryProducer(this),
        CreationExtrasProducer(null, this)
    )

    var restored: Parcelable? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelService.register(viewModel)
        // On recreation the fragment manager restores ZoneFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate goes on to launch the restore.
            supportFragmentManager.beginTransaction().add(android.R.id.content, ZoneFragment()).commitNow()
        }
        // Runs in lifecycleScope, so the restore is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = RestoreStateLambda(this))
    }

    class ZoneFragment : Fragment() {
        val viewModel: PaymentViewModel by ViewModelLazy(
            PaymentViewModel::class,
            ActivityViewModelStoreProducer(this),
            FragmentViewModelFactoryProvider(this),
            ActivityCreationExtrasProducer(null, this)
        )

        private val holder = BindingHolder.PositionedHolder(verticalBias = 0.5f)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            holder.inflate(inflater, container).root

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val taps = TapFragment(viewModel, holder)
            // Tied to the view's lifecycle, so collection ends with onDestroyView and restarts
            // with a new TapFragment when the view is recreated.
            viewLifecycleOwner.lifecycleScope.launch { taps.collectTaps(this@ZoneFragment, Lifecycle.State.STARTED) }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            holder.release()
        }
    }

    companion object {
        const val EXTRA_AMOUNT = "amount"
        const val EXTRA_CURRENCY = "currency"

        fun prepare(host: HostActivity) {
            // Missing extras default to usd and zero: an intent with amount 1500 and no currency
            // gives Amount(1500, "usd").
            val currency = host.intent.getStringExtra(EXTRA_CURRENCY) ?: "usd"
            host.viewModel.updateAmount(Amount(host.intent.getLongExtra(EXTRA_AMOUNT, 0L), currency))
        }

        fun storeResult(host: HostActivity, result: Parcelable) {
            // Companion code is inside the class, so it may use restored's private setter.
            host.restored = result
        }
    }
}
