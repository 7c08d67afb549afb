package com.app.dashboard

import android.animation.Animator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.payment.PaymentViewModel
import com.app.state.ScreenState

class TapFragment(private val viewModel: PaymentViewModel, private val holder: BindingHolder<*>) {

    // Collects the events while the fragment's view lifecycle is at least in the given state.
    suspend fun collectTaps(
        fragment: Fragment,
        state: Lifecycle.State
    ) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            viewModel.screenStates.collect {
                onEvent(it)
            }
        }
    }

    // Shows the state in the tap zone: the amount in the caption, the info part as the view state says
    private fun onEvent(state: ScreenState) {
        holder.getCaption().text = viewModel.getAmountText()
        holder.getCaption().visibility = viewModel.getCaptionVisibility()
        viewModel.getViewState()?.let { holder.getInfoLayout().visibility = it.visibility }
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
