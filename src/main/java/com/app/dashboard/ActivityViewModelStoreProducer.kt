/*
 * Hands out the hosting activity's ViewModelStore, so ViewModels requested this way are scoped to
 * the activity rather than the fragment.
 */
package com.app.dashboard

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activityStore()
    }

    private fun activityStore(): ViewModelStore {
        // Throws if the fragment is not attached to an activity.
        val store = fragment.requireActivity().viewModelStore
        View.combineMeasuredStates(0, 0)
        return store
    }
}
