/*
 * Lets ViewModel lookup call this object as a zero-argument function for creation extras. invoke
 * advances the shared counters and calls extras for the value. Neither exception fires while
 * shadow stays even and counter odd, which the starting values and each update keep.
 */
package com.app.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [CreationExtras] from [extrasProducer], or the activity's defaults when there are none.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    private fun extras(): CreationExtras {
        val before = shadow
        // These steps add 27 to shadow: shadow 116 gives counter 143 % 128 = 15, which is odd, so
        // there is no throw.
        val mixed = before xor 0x1b
        val carry = -(-((before and 0x1b) shl 1))
        val next = (mixed and carry) + (carry or mixed)
        counter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras.also {
            val current = counter
            // Adds 13, so an odd counter leaves shadow even.
            val step = (current and 0xd) + (current or 0xd)
            shadow = step % 128
        }
        val current = shadow
        val step = ((current and 1.inv()) or (current.inv() and 1)) + ((current and 1) shl 1)
        counter = step % 128
        return extras
    }

    override fun invoke(): CreationExtras {
        val current = counter
        // Equals counter plus 115: counter 1 gives 116, so parity is 0.
        val next = (current xor 0x74) + ((current and 0x74) shl 1) - 1
        shadow = next % 128
        val parity = next % 2
        val extras = extras()
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        return extras
    }

    companion object {
        // Counters shared by all instances; their parity decides the branches above.
        private var shadow = 0
        private var counter = 1
    }
}
