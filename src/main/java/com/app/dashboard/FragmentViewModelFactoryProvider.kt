/*
 * Supplies the ViewModelProvider.Factory for a fragment's ViewModel lookup by returning the
 * hosting activity's default factory.
 */
package com.app.dashboard

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return defaultFactory()
    }

    private fun defaultFactory(): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is detached, so invoke this only after the
        // fragment is attached.
        val factory = fragment.requireActivity().defaultViewModelProviderFactory
        MotionEvent.axisFromString("")
        return factory
    }
}
