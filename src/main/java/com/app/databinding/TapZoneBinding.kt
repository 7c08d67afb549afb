package com.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.stripe.cots.R

/**
 * Binding for tap_zone, the tap zone that the positioned and aligned layouts include; its root is
 * the zone's container.
 */
class TapZoneBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val bannerLayout: ConstraintLayout,
    @JvmField val bodyLayout: ConstraintLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val contentRow: LinearLayout,
    @JvmField val divider: View,
    @JvmField val footerLayout: ConstraintLayout,
    @JvmField val headerLayout: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val indicator: View,
    @JvmField val outline: View,
    @JvmField val spacer: View,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        // Inflates detached and adds the view itself, so bind always gets the new root
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TapZoneBinding {
            val root = inflater.inflate(R.layout.tap_zone, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TapZoneBinding {
            // the first missing view throws, named by its id
            return TapZoneBinding(
                rootView as ConstraintLayout,
                rootView as ConstraintLayout,
                requireChild<ConstraintLayout>(rootView, R.id.banner_layout),
                requireChild<ConstraintLayout>(rootView, R.id.body_layout),
                requireChild<ConstraintLayout>(rootView, R.id.content_layout),
                requireChild<LinearLayout>(rootView, R.id.content_row),
                requireChild<View>(rootView, R.id.divider),
                requireChild<ConstraintLayout>(rootView, R.id.footer_layout),
                requireChild<ConstraintLayout>(rootView, R.id.header_layout),
                requireChild<ImageView>(rootView, R.id.icon),
                requireChild<View>(rootView, R.id.indicator),
                requireChild<View>(rootView, R.id.outline),
                requireChild<View>(rootView, R.id.spacer),
                requireChild<TextView>(rootView, R.id.title)
            )
        }
    }
}
