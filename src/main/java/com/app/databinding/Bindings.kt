package com.app.databinding

import android.view.View
import androidx.viewbinding.ViewBindings

// Finds a required view below rootView; a missing one is named by its resource id
internal fun <T : View> requireChild(rootView: View, id: Int): T =
    ViewBindings.findChildViewById(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
