package com.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.stripe.cots.R

/**
 * Binding for tap_zone_info, the tap zone's info part; its root is the part's container.
 */
class TapZoneInfoBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val primaryText: TextView,
    @JvmField val secondaryText: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        // Inflates detached and adds the view itself, so bind always gets the new root
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TapZoneInfoBinding {
            val root = inflater.inflate(R.layout.tap_zone_info, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TapZoneInfoBinding {
            // the first missing view throws, named by its id
            return TapZoneInfoBinding(
                rootView as ConstraintLayout,
                rootView as ConstraintLayout,
                requireChild<ImageView>(rootView, R.id.image),
                requireChild<TextView>(rootView, R.id.primary_text),
                requireChild<TextView>(rootView, R.id.secondary_text)
            )
        }
    }
}
