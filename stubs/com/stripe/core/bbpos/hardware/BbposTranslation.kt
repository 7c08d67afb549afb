// Plain stand-in for the reader internals (a device): replaces the translation of the
// card-reader SDK's transaction result into the kernel's result, by meaning.
package com.stripe.core.bbpos.hardware

import com.stripe.bbpos.sdk.TransactionResult
import com.stripe.jvmcore.hardware.emv.TransactionResult as EmvTransactionResult

object BbposTranslation {
    fun toTransactionResult(result: TransactionResult.Type): EmvTransactionResult.Result =
        when (result) {
            TransactionResult.Type.APPROVED -> EmvTransactionResult.Result.APPROVED
            TransactionResult.Type.CANCELED_OR_TIMEOUT -> EmvTransactionResult.Result.CANCELED
            TransactionResult.Type.CARD_REMOVED -> EmvTransactionResult.Result.ICC_CARD_REMOVED
            // The reader terminates when the card turned out not to be a chip card
            TransactionResult.Type.NOT_ICC -> EmvTransactionResult.Result.TERMINATED
        }
}
