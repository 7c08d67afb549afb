/*
 * A closed set of three cases: the two objects are singletons, while ParcelState equality compares
 * its parcel.
 */
package com.app.state

import android.os.Parcelable

/** What the payment screen shows: waiting for a card, cancelled, or a parcel that came back. */
sealed class ScreenState {
    object Waiting : ScreenState()

    object Cancelled : ScreenState()

    data class ParcelState(val parcelable: Parcelable) : ScreenState()
}
