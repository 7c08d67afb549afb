// Plain stand-in for the reader internals (a device): replaces the controller that drives the
// card reader. refresh() re-syncs with the device, which is not here, so it does nothing.
package com.stripe.core.bbpos.hardware

open class BbposReaderController {
    open fun refresh() {}
}
