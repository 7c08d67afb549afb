/*
 * Holds the view binding of one tap zone layout and places that zone on screen. Each subclass
 * picks which generated binding to inflate and maps a fixed set of getters onto that binding's
 * views; the base class does the positioning. Callers build a holder with its biases and
 * orientation, call inflate, use the getters, and call release when the views are gone. Every
 * getter reads the binding through a non-null assertion, so any getter called before inflate or
 * after release throws. inflate scales the zone by orientation, then sets its constraint biases
 * and edge margins and requests a new layout.
 */
package com.app.dashboard

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.app.databinding.AlignedTapZoneBinding
import com.app.databinding.PositionedTapZoneBinding
import com.app.databinding.TopCenterTapZoneBinding
import com.stripe.cots.R

/**
 * The sealed hierarchy uses three layouts: PositionedHolder and TopCenterHolder each inflate their
 * own binding, and the subclasses of AlignedHolder share a third. Biases are fractions from 0 to 1
 * handed to ConstraintLayout, and the orientation is an ActivityInfo screen orientation constant.
 */
sealed class BindingHolder<T : ViewBinding> protected constructor(
    private val verticalBias: Float,
    private val horizontalBias: Float,
    private val screenOrientation: Int
) {
    /**
     * Null until inflate runs and null again after release; isInitialized reports which of the two
     * states the holder is in.
     */
    private var binding: T? = null

    val isInitialized: Boolean
        get() = binding != null

    abstract fun getRootLayout(): ConstraintLayout

    abstract fun getTitle(): TextView

    abstract fun getIcon(): View

    abstract fun getIndicator(): View

    abstract fun getOutline(): View

    abstract fun getSpacer(): View

    abstract fun getDivider(): View

    abstract fun getContentRow(): LinearLayout

    abstract fun getContentLayout(): ConstraintLayout

    abstract fun getHeaderLayout(): ConstraintLayout

    abstract fun getFooterLayout(): ConstraintLayout

    abstract fun getBodyLayout(): ConstraintLayout

    abstract fun getBannerLayout(): ConstraintLayout

    abstract fun getCaption(): TextView

    abstract fun getPrimaryText(): TextView

    abstract fun getSecondaryText(): TextView

    abstract fun getActionButton(): Button

    abstract fun getInfoImage(): ImageView

    abstract fun getInfoLayout(): ConstraintLayout

    /**
     * inflate calls this with attachToRoot set to false, so the inflated root is not added to the
     * parent here and the caller has to attach it.
     */
    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T

    /**
     * Non-null access for the subclass getters; while binding is null this throws
     * NullPointerException.
     */
    protected val getBinding: T
        get() = binding!!

    fun getScreenOrientation() = screenOrientation

    /**
     * The binding is stored first because scaling and positioning reach the views through the
     * getters. Calling inflate again replaces the earlier binding with a freshly inflated one.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): T {
        binding = bindingInflater(inflater, parent, false)

        applyTapZoneScaling(screenOrientation)

        // The params are edited in place, so the root layout must sit inside a ConstraintLayout or
        // this cast throws ClassCastException.
        val params = getRootLayout().layoutParams as ConstraintLayout.LayoutParams

        // Only zones placed against an edge (bias 0 or 1) keep a margin
        val horizontalMargin = if (horizontalBias == 0F) {
            // For example, LeftHolder with bias 0 and RightHolder with bias 1 both get the large
            // margin, while a centred bias of 0.5 gets 0.
            getRootLayout().context.resources
                .getDimension(R.dimen.cots_large_margin)
                .toInt()
        } else if (horizontalBias == 1F) {
            getRootLayout().context.resources
                .getDimension(R.dimen.cots_large_margin)
                .toInt()
        } else {
            0
        }

        // The same rule applies vertically with the smaller tap zone margin: TopCenterHolder's
        // bias of 0.2 falls to the else branch and gets 0, while a LeftHolder with its default
        // vertical bias of 0 gets the small margin.
        val verticalMargin = if (verticalBias == 0F) {
            getRootLayout().context.resources
                .getDimension(R.dimen.cots_tap_zone_small_margin)
                .toInt()
        } else if (verticalBias == 1F) {
            getRootLayout().context.resources
                .getDimension(R.dimen.cots_tap_zone_small_margin)
                .toInt()
        } else {
            0
        }

        // Both sides of an axis receive the same margin, so a zone pinned to the left edge also
        // carries an equal right margin.
        params.verticalBias = verticalBias
        params.horizontalBias = horizontalBias
        params.leftMargin = horizontalMargin
        params.rightMargin = horizontalMargin
        params.topMargin = verticalMargin
        params.bottomMargin = verticalMargin

        // Changing layout params does not relayout the view by itself; requesting a layout pass
        // makes the new biases and margins apply.
        getRootLayout().requestLayout()

        getCaption().requestLayout()

        // Returns the instance now held in the field, so the caller and the getters work on the
        // same views.
        return binding!!
    }

    /**
     * Drops the reference to the views; afterwards every getter throws until inflate runs again.
     */
    fun release() {
        binding = null
    }

    // The landscape orientations scale the zone's height, every other orientation its width
    private fun applyTapZoneScaling(orientation: Int) {
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE &&
            orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ) {
            val params = getRootLayout().layoutParams as ConstraintLayout.LayoutParams
            // The default SCREEN_ORIENTATION_PORTRAIT takes this branch and sizes the width as the
            // cots_tap_zone_scaling fraction of its constraints. The resource is read with
            // Resources.getFloat, so it has to be defined as a float value.
            params.matchConstraintPercentWidth =
                getBinding.root.context.resources
                    .getFloat(R.dimen.cots_tap_zone_scaling)
            return
        }
        // Only SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_REVERSE_LANDSCAPE reach this
        // point, and they scale the height by the same fraction.
        val params = getRootLayout().layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight =
            getBinding.root.context.resources
                .getFloat(R.dimen.cots_tap_zone_scaling)
    }

    /**
     * Horizontal bias and orientation default to centred portrait, so only the vertical position
     * has to be given. Its zone views are read from a nested tapZone binding, while caption, info
     * and action come from the outer binding.
     */
    class PositionedHolder(
        verticalBias: Float,
        horizontalBias: Float = 0.5f,
        screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    ) :
        BindingHolder<PositionedTapZoneBinding>(
            verticalBias = verticalBias,
            horizontalBias = horizontalBias,
            screenOrientation = screenOrientation
        ) {
        override val bindingInflater: (
            LayoutInflater,
            ViewGroup?,
            Boolean
        ) -> PositionedTapZoneBinding = PositionedTapZoneBinding::inflate

        override fun getRootLayout() = getBinding.tapZone.container

        override fun getTitle() = getBinding.tapZone.title

        override fun getIcon() = getBinding.tapZone.icon

        override fun getIndicator() = getBinding.tapZone.indicator

        override fun getOutline() = getBinding.tapZone.outline

        override fun getSpacer() = getBinding.tapZone.spacer

        override fun getDivider() = getBinding.tapZone.divider

        override fun getContentRow() = getBinding.tapZone.contentRow

        override fun getContentLayout() = getBinding.tapZone.contentLayout

        override fun getHeaderLayout() = getBinding.tapZone.headerLayout

        override fun getFooterLayout() = getBinding.tapZone.footerLayout

        override fun getBodyLayout() = getBinding.tapZone.bodyLayout

        override fun getBannerLayout() = getBinding.tapZone.bannerLayout

        override fun getCaption() = getBinding.caption

        override fun getPrimaryText() = getBinding.info.primaryText

        override fun getSecondaryText() = getBinding.info.secondaryText

        override fun getActionButton() = getBinding.action.button

        override fun getInfoImage() = getBinding.info.image

        override fun getInfoLayout() = getBinding.info.container
    }

    /**
     * A centred portrait variant of the aligned layout; with a horizontal bias of 0.5, inflate
     * gives it no side margins.
     */
    class NarrowHolder(
        verticalBias: Float
    ) :
        AlignedHolder(
            verticalBias = verticalBias,
            horizontalBias = 0.5f,
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )

    /**
     * Vertical bias is fixed at 0.2 and the zone is centred in portrait, so inflate gives it no
     * margins on either axis.
     */
    class TopCenterHolder : BindingHolder<TopCenterTapZoneBinding>(
        verticalBias = 0.2f,
        horizontalBias = 0.5f,
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    ) {
        override val bindingInflater: (
            LayoutInflater,
            ViewGroup?,
            Boolean
        ) -> TopCenterTapZoneBinding = TopCenterTapZoneBinding::inflate

        override fun getRootLayout() = getBinding.container

        override fun getTitle() = getBinding.title

        override fun getIcon() = getBinding.icon

        /**
         * Indicator, outline, spacer and divider all resolve to the same accent view, so a change
         * made through any one of these getters shows through the others.
         */
        override fun getIndicator() = getBinding.accent

        override fun getOutline() = getBinding.accent

        override fun getSpacer() = getBinding.accent

        override fun getDivider() = getBinding.accent

        override fun getContentRow() = getBinding.contentRow

        override fun getContentLayout() = getBinding.contentLayout

        override fun getHeaderLayout() = getBinding.headerLayout

        override fun getFooterLayout() = getBinding.footerLayout

        override fun getBodyLayout() = getBinding.bodyLayout

        /**
         * Banner and header return the same view in this layout.
         */
        override fun getBannerLayout() = getBinding.headerLayout

        override fun getCaption() = getBinding.caption

        override fun getPrimaryText() = getBinding.info.primaryText

        override fun getSecondaryText() = getBinding.info.secondaryText

        override fun getActionButton() = getBinding.action.button

        override fun getInfoImage() = getBinding.info.image

        override fun getInfoLayout() = getBinding.info.container
    }

    /**
     * Fixes the binding type and makes every getter final, so NarrowHolder, LeftHolder and
     * RightHolder differ only in the biases and orientation they pass up.
     */
    sealed class AlignedHolder(
        verticalBias: Float,
        horizontalBias: Float,
        screenOrientation: Int
    ) :
        BindingHolder<AlignedTapZoneBinding>(
            verticalBias = verticalBias,
            horizontalBias = horizontalBias,
            screenOrientation = screenOrientation
        ) {
        final override val bindingInflater: (
            LayoutInflater,
            ViewGroup?,
            Boolean
        ) -> AlignedTapZoneBinding = AlignedTapZoneBinding::inflate

        final override fun getRootLayout() = getBinding.tapZone.container

        final override fun getTitle() = getBinding.tapZone.title

        final override fun getIcon() = getBinding.tapZone.icon

        final override fun getIndicator() = getBinding.tapZone.indicator

        final override fun getOutline() = getBinding.tapZone.outline

        final override fun getSpacer() = getBinding.tapZone.spacer

        final override fun getDivider() = getBinding.tapZone.divider

        final override fun getContentRow() = getBinding.tapZone.contentRow

        final override fun getContentLayout() = getBinding.tapZone.contentLayout

        final override fun getHeaderLayout() = getBinding.tapZone.headerLayout

        final override fun getFooterLayout() = getBinding.tapZone.footerLayout

        final override fun getBodyLayout() = getBinding.tapZone.bodyLayout

        final override fun getBannerLayout() = getBinding.tapZone.bannerLayout

        final override fun getCaption() = getBinding.caption

        final override fun getPrimaryText() = getBinding.info.primaryText

        final override fun getSecondaryText() = getBinding.info.secondaryText

        final override fun getActionButton() = getBinding.action.button

        final override fun getInfoImage() = getBinding.info.image

        final override fun getInfoLayout() = getBinding.info.container
    }

    /**
     * Horizontal bias is always 0 whatever is passed, pinning the zone to the left edge with the
     * large side margin; the horizontalBias argument is not read.
     */
    class LeftHolder(
        verticalBias: Float = 0f,
        @Suppress("UNUSED_PARAMETER") horizontalBias: Float = 0f,
        screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    ) :
        AlignedHolder(
            verticalBias = verticalBias,
            horizontalBias = 0f,
            screenOrientation = screenOrientation
        )

    /**
     * Horizontal bias is always 1 whatever is passed, pinning the zone to the right edge with the
     * large side margin; the horizontalBias argument is not read.
     */
    class RightHolder(
        verticalBias: Float = 0f,
        @Suppress("UNUSED_PARAMETER") horizontalBias: Float = 1f,
        screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    ) :
        AlignedHolder(
            verticalBias = verticalBias,
            horizontalBias = 1f,
            screenOrientation = screenOrientation
        )
}
