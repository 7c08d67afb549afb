package com.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.stripe.cots.R

/**
 * Binding for tap_zone_action, the tap zone's action button.
 */
class TapZoneActionBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val button: Button
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        // Inflates detached and adds the view itself, so bind always gets the new root
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TapZoneActionBinding {
            val root = inflater.inflate(R.layout.tap_zone_action, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TapZoneActionBinding {
            // the first missing view throws, named by its id
            return TapZoneActionBinding(
                rootView as FrameLayout,
                requireChild<Button>(rootView, R.id.button)
            )
        }
    }
}
