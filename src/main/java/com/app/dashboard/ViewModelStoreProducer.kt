/*
 * Lets ViewModel lookup call this object as a zero-argument function for the activity's store.
 * invoke steps the shared counters and returns what store reads, and the throw is not reached
 * while shadow stays odd and counter even.
 */
package com.app.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's [ViewModelStore].
 */
class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    private fun store(): ViewModelStore {
        val before = counter
        // Equals counter plus 77, so an even counter leaves shadow odd.
        val next = ((before and 0x4d.inv()) or (before.inv() and 0x4d)) - ((before and 0x4d) shl 1).inv() - 1
        shadow = next % 128
        val viewModelStore = activity.viewModelStore
        val after = shadow
        val step = (((after xor 0x41) or (after and 0x41)) shl 1) -
            (-((after.inv() and 0x41) or (after and 0x41.inv()))).inv() - 1
        counter = step % 128
        return viewModelStore
    }

    override fun invoke(): ViewModelStore {
        // Shadow 1 gives 122, which is even, so store is returned directly.
        val next = shadow + 121
        counter = next % 128
        if (next % 2 != 0) {
            store()
            throw NullPointerException()
        }
        return store()
    }

    companion object {
        // Counters shared by all instances; their parity decides the branches above.
        private var shadow = 1
        private var counter = 0
    }
}
