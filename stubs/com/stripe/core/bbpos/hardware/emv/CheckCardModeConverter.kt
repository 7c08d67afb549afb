// Plain stand-in for the reader internals (a device): replaces the converter from the read
// methods the card reader waits for to the reader configuration the status listener shows.
package com.stripe.core.bbpos.hardware.emv

import com.stripe.bbpos.sdk.CheckCardMode
import com.stripe.core.hardware.ReaderConfiguration

object CheckCardModeConverter {
    fun toReaderConfiguration(checkCardMode: CheckCardMode): ReaderConfiguration =
        checkCardMode.name.let {
            ReaderConfiguration(swipe = "SWIPE" in it, insert = "INSERT" in it, tap = "TAP" in it)
        }
}
