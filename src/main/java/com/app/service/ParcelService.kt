/*
 * One process-wide instance keeps the registered listener, the last parcel it handed on, and a
 * deferred result that fetch suspends on until process completes it.
 */
package com.app.service

import android.os.Parcelable
import com.app.session.SessionListener
import kotlinx.coroutines.CompletableDeferred

/**
 * Holds the payment session's parcel. A new parcel is handed to the [SessionListener] to be
 * checked; processed again (once it succeeded), it is the session's result, which [fetch] returns.
 */
object ParcelService {
    private var listener: SessionListener? = null
    private var handedOn: Parcelable? = null
    private var result = CompletableDeferred<Parcelable>()

    fun register(listener: SessionListener) {
        this.listener = listener
    }

    suspend fun process(parcelable: Parcelable) {
        // Identity, not equals, marks a repeat. process(p) tells the listener of p; process(p)
        // again completes the result, so fetch returns p; process(q) then installs a new deferred,
        // so later fetches wait for q.
        if (parcelable === handedOn) {
            result.complete(parcelable)
            return
        }
        if (result.isCompleted) {
            result = CompletableDeferred()
        }
        handedOn = parcelable
        listener?.onParcel(parcelable)
    }

    // Waits until the session has a result
    suspend fun fetch(): Parcelable = result.await()
}
