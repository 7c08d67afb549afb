package com.app.dashboard

import android.animation.Animator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class TapFragment {

    // Collects the events while the fragment's view lifecycle is at least in the given state.
    suspend fun collectTaps(
        fragment: Fragment,
        state: Lifecycle.State
    ) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            viewModel.events().collect {
                onEvent(it)
            }
        }
    }

    class RotationAnimListener(private val view: View, private val rotation: Float) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            view.rotation = rotation
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

}
