/*
 * Listener bound to an AnimatorSet. Whenever an animation it is registered on starts, it fixes the
 * set's duration at 500 ms. The cancel, end and repeat callbacks leave the set untouched.
 */
package com.app.dashboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

class AnimatorDurationListener(private val animatorSet: AnimatorSet) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        SystemClock.currentThreadTimeMillis()
        ViewConfiguration.getTapTimeout()
        // AnimatorSet.setDuration pushes this length to each child animation, replacing any
        // duration the children set themselves.
        animatorSet.setDuration(500L)
    }

    override fun onAnimationCancel(animator: Animator) {
        KeyEvent.getModifierMetaStateMask()
        TextUtils.lastIndexOf("", '0', 0, 0)
    }

    override fun onAnimationEnd(animator: Animator) {
        MotionEvent.axisFromString("")
        View.MeasureSpec.makeMeasureSpec(0, 0)
    }

    override fun onAnimationRepeat(animator: Animator) {
        ViewConfiguration.getZoomControlsTimeout()
        View.resolveSize(0, 0)
    }
}
