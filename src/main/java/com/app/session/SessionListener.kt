/*
 * ParcelService calls onParcel once for each newly handed-on parcel.
 */
package com.app.session

import android.os.Parcelable

/** Told of the payment session's outcome: cancelled, or a parcel that was processed. */
interface SessionListener {
    fun onCancelled()

    fun onParcel(parcelable: Parcelable)
}
