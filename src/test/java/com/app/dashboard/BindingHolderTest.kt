/*
 * Robolectric checks of where each BindingHolder places its root view inside a ConstraintLayout.
 * assertPlaced inflates a holder with no parent and compares eight layout values in a fixed order:
 * the two biases, four margins, then percent width and height. The second test measures and lays
 * out the root at a given screen size, to check that the percentages become real pixels.
 */
package com.app.dashboard

import android.view.LayoutInflater
import android.view.View.MeasureSpec
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingHolderTest {
    // bias h, bias v, margins left/right, top/bottom (px, mdpi), percent width, percent height
    private fun assertPlaced(holder: BindingHolder<*>, vararg expected: Float) {
        // There is no parent, so the cast below only works if the holder sets ConstraintLayout
        // params on its root itself.
        holder.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null)
        val p = holder.getRootLayout().layoutParams as ConstraintLayout.LayoutParams
        val actual = floatArrayOf(
            p.horizontalBias, p.verticalBias, p.leftMargin.toFloat(), p.rightMargin.toFloat(),
            p.topMargin.toFloat(), p.bottomMargin.toFloat(), p.matchConstraintPercentWidth, p.matchConstraintPercentHeight
        )
        // Comparing lists reports all eight values on a mismatch; the floats must match exactly.
        assertEquals(expected.toList(), actual.toList())
    }

    @Test
    fun holdersPlaceTheZoneByBiasAndScaleItByScreenOrientation() {
        // against an edge: the large margin at the side, the small one above and below
        assertPlaced(BindingHolder.LeftHolder(), 0f, 0f, 24f, 24f, 8f, 8f, 0.6f, 1f)
        // screen orientation 0 (landscape) scales the height
        assertPlaced(BindingHolder.RightHolder(verticalBias = 1f, screenOrientation = 0), 1f, 1f, 24f, 24f, 8f, 8f, 1f, 0.6f)
        // away from the edges: no margins
        assertPlaced(BindingHolder.TopCenterHolder(), 0.5f, 0.2f, 0f, 0f, 0f, 0f, 0.6f, 1f)
        // The first argument becomes the vertical bias and the second the horizontal, so 0.3f,
        // 0.7f gives 0.7 across and 0.3 down. Orientation 8 scales the height, as 0 does.
        assertPlaced(BindingHolder.PositionedHolder(0.3f, 0.7f, screenOrientation = 8), 0.7f, 0.3f, 0f, 0f, 0f, 0f, 1f, 0.6f)
    }

    @Test
    fun theLaidOutZoneFollowsTheScaling() {
        // orientation 1 (portrait) takes 60% of a 400 x 800 screen's width, orientation 8 (reverse landscape) 60% of an 800 x 400 screen's height; the zone is square
        for ((holder, screen) in listOf(BindingHolder.PositionedHolder(0.5f) to (400 to 800), BindingHolder.PositionedHolder(0.5f, screenOrientation = 8) to (800 to 400))) {
            val root = holder.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null).root
            root.measure(MeasureSpec.makeMeasureSpec(screen.first, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(screen.second, MeasureSpec.EXACTLY))
            root.layout(0, 0, screen.first, screen.second)
            // 60% of 400 is 240 in both cases, and the other side matching it shows the zone stays
            // square.
            assertEquals(listOf(240, 240), listOf(holder.getRootLayout().width, holder.getRootLayout().height))
        }
    }
}
