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
 * Binding for top_center_tap_zone: a tap zone of its own make, the included info and action
 * parts, and the amount caption.
 */
class TopCenterTapZoneBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val accent: View,
    @JvmField val action: TapZoneActionBinding,
    @JvmField val bodyLayout: ConstraintLayout,
    @JvmField val caption: TextView,
    @JvmField val container: ConstraintLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val contentRow: LinearLayout,
    @JvmField val footerLayout: ConstraintLayout,
    @JvmField val headerLayout: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val info: TapZoneInfoBinding,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        // Inflates detached and adds the view itself, so bind always gets the new root
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TopCenterTapZoneBinding {
            val root = inflater.inflate(R.layout.top_center_tap_zone, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TopCenterTapZoneBinding {
            // the first missing view throws, named by its id
            return TopCenterTapZoneBinding(
                rootView as ConstraintLayout,
                requireChild<View>(rootView, R.id.accent),
                TapZoneActionBinding.bind(requireChild<View>(rootView, R.id.action)),
                requireChild<ConstraintLayout>(rootView, R.id.body_layout),
                requireChild<TextView>(rootView, R.id.caption),
                requireChild<ConstraintLayout>(rootView, R.id.container),
                requireChild<ConstraintLayout>(rootView, R.id.content_layout),
                requireChild<LinearLayout>(rootView, R.id.content_row),
                requireChild<ConstraintLayout>(rootView, R.id.footer_layout),
                requireChild<ConstraintLayout>(rootView, R.id.header_layout),
                requireChild<ImageView>(rootView, R.id.icon),
                TapZoneInfoBinding.bind(requireChild<View>(rootView, R.id.info)),
                requireChild<TextView>(rootView, R.id.title)
            )
        }
    }
}
