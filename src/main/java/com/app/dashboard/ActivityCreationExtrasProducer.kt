/*
 * Supplies the CreationExtras for a ViewModel lookup made from a fragment. The caller's producer
 * is asked first, and the hosting activity's default extras are used when that producer is absent
 * or returns null.
 */
package com.app.dashboard

import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val provider: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return creationExtras()
    }

    // Uses the provider's extras when it gives any, else the activity's default extras
    private fun creationExtras(): CreationExtras {
        val extras = provider?.invoke()
        if (extras == null) {
            // requireActivity throws when the fragment is not attached, so this fallback only
            // works after attachment.
            val defaultExtras = fragment.requireActivity().defaultViewModelCreationExtras
            ViewConfiguration.getScrollFriction()
            return defaultExtras
        }
        return extras
    }
}
