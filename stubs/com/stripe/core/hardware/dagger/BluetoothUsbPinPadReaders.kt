// Plain stand-in for the reader internals: replaces the marker of code that only Bluetooth and
// USB card readers with a PIN pad use.
package com.stripe.core.hardware.dagger

annotation class BluetoothUsbPinPadReaders
