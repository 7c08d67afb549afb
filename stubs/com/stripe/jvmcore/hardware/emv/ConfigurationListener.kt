// Plain stand-in for the reader internals (a device): replaces the listener that hears
// the card reader's configuration updates; the program that loads the reader hands it in.
package com.stripe.jvmcore.hardware.emv

interface ConfigurationListener
