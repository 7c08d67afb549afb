// Plain stand-in for the reader internals (a device): replaces the connected card reader's
// description, with only the reader kinds and properties the reader callbacks look at.
package com.stripe.core.hardware

import com.stripe.jvmcore.hardware.emv.CheckForCardBehavior

sealed class Reader(
    val checkForCardBehavior: CheckForCardBehavior,
    val firmwareCanHandleSelection: Boolean,
) {
    sealed class BluetoothReader(behavior: CheckForCardBehavior, selection: Boolean) :
        Reader(behavior, selection) {
        class Wisepad3Reader(behavior: CheckForCardBehavior, selection: Boolean) :
            BluetoothReader(behavior, selection)
    }

    sealed class UsbReader(behavior: CheckForCardBehavior, selection: Boolean) :
        Reader(behavior, selection) {
        class Wisepad3Reader(behavior: CheckForCardBehavior, selection: Boolean) :
            UsbReader(behavior, selection)
        class Wisepad3SReader(behavior: CheckForCardBehavior, selection: Boolean) :
            UsbReader(behavior, selection)
    }
}

/** The read methods a reader is waiting for, as shown to the user. */
data class ReaderConfiguration(val swipe: Boolean, val insert: Boolean, val tap: Boolean)
