package com.app.payment

/** The visibility (View.VISIBLE, View.GONE...) of the tap zone's info part. */
data class ViewState(val visibility: Int)
