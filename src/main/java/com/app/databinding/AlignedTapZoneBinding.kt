package com.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.stripe.cots.R

/**
 * Binding for aligned_tap_zone: the included tap zone, info and action parts, and the amount
 * caption.
 */
class AlignedTapZoneBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val action: TapZoneActionBinding,
    @JvmField val caption: TextView,
    @JvmField val info: TapZoneInfoBinding,
    @JvmField val tapZone: TapZoneBinding
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        // Inflates detached and adds the view itself, so bind always gets the new root
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AlignedTapZoneBinding {
            val root = inflater.inflate(R.layout.aligned_tap_zone, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AlignedTapZoneBinding {
            // the first missing view throws, named by its id
            return AlignedTapZoneBinding(
                rootView as ConstraintLayout,
                TapZoneActionBinding.bind(requireChild<View>(rootView, R.id.action)),
                requireChild<TextView>(rootView, R.id.caption),
                TapZoneInfoBinding.bind(requireChild<View>(rootView, R.id.info)),
                TapZoneBinding.bind(requireChild<View>(rootView, R.id.tap_zone))
            )
        }
    }
}
