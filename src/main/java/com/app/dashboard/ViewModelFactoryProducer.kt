/*
 * Lets ViewModel lookup call this object as a zero-argument function for the activity's default
 * factory. invoke advances the shared counters, calls factory to read the value, then checks
 * parities. The throws are not reached while counter stays even and shadow odd, which the starting
 * values and every update keep.
 */
package com.app.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's default [ViewModelProvider.Factory].
 */
class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val before = counter
        // Equals counter plus 63: counter 0 gives shadow 63, which is odd.
        val next = ((before or 0x3f) shl 1) - (before xor 0x3f)
        shadow = next % 128
        val parity = next % 2
        val factory = factory()
        if (parity == 0) {
            throw ArithmeticException("/ by zero")
        }
        val current = counter
        val mask = current and 0x79
        // Equals counter plus 121: counter 72 gives 193 % 128 = 65.
        val step = (((current xor 0x79) or mask) shl 1) - ((current or 0x79) and mask.inv())
        shadow = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return factory
    }

    private fun factory(): ViewModelProvider.Factory {
        val before = shadow
        // Equals shadow plus 115: shadow 63 gives 178 % 128 = 50, which is even.
        val next = ((before or 0x74) shl 1) - (before xor 0x74) - 1
        counter = next % 128
        if (next % 2 != 0) {
            activity.defaultViewModelProviderFactory
            throw NullPointerException()
        }
        val factory = activity.defaultViewModelProviderFactory
        val current = shadow
        val low = current and 9
        val high = -(-((current xor 9) or low))
        // Equals shadow plus 9, so an odd shadow keeps counter even.
        val step = ((low or high) shl 1) - (high xor low)
        counter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return factory
    }

    companion object {
        // Counters shared by all instances; their parity decides the branches above.
        private var shadow = 1
        private var counter = 0
    }
}
