package com.app.dashboard

import android.os.Parcelable
import com.app.payment.PaymentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that prepares [host], loads its saved [Parcelable] and hands it back.
 */
internal class RestoreStateLambda(private val host: HostActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val entry = counter + 49
        shadow = entry % 128
        val begun = shadow + 29
        counter = begun % 128
        val created = shadow + 59
        counter = created % 128
        if (begun % 2 != 0) {
            restore()
            throw NullPointerException()
        }
        restore()
        val finished = counter + 37
        shadow = finished % 128
        val left = shadow + 125
        counter = left % 128
    }

    private suspend fun restore() {
        HostActivity.prepare(host)
        val result: Parcelable = PaymentViewModel.fetchParcelable()
        HostActivity.storeResult(host, result)
        val done = counter + 23
        shadow = done % 128
    }

    companion object {
        // Counters shared by all instances; their parity decides the branches above.
        private var counter = 0
        private var shadow = 1
    }
}
