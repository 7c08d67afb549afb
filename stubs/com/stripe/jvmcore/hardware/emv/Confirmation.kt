// Plain stand-in for the reader internals (a device): replaces the kernel's confirmation
// types, here only the errors of a PIN entry.
package com.stripe.jvmcore.hardware.emv

class Confirmation {
    class Pin {
        enum class Error { INCORRECT, WRONG_LENGTH }
    }
}
