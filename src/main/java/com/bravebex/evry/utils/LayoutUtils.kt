/*
 * Layout math helpers: one turns a value into a 0..1 fraction of a range, and the other turns a
 * layout-params size into a View.MeasureSpec.
 */
package com.bravebex.evry.utils

import android.view.View
import android.view.ViewGroup

object LayoutUtils {

    /**
     * Values at or past either bound clamp to 0 or 1, so min == max never divides by zero; for
     * example min 10, max 20, value 15 gives 5 / 10 = 0.5.
     */
    fun calculateProgress(min: Int, max: Int, value: Int): Float {
        return if (value <= min) {
            0f
        } else if (value >= max) {
            1f
        } else {
            (value - min).toFloat() / (max - min)
        }
    }

    /**
     * WRAP_CONTENT caps the view at size (AT_MOST), MATCH_PARENT fills size exactly, and an
     * explicit pixel size is used exactly, ignoring size.
     */
    fun toMeasureSpec(layoutParamsSize: Int, size: Int): Int {
        return when (layoutParamsSize) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(
                size,
                View.MeasureSpec.AT_MOST
            )
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(
                size,
                View.MeasureSpec.EXACTLY
            )
            else -> View.MeasureSpec.makeMeasureSpec(
                layoutParamsSize,
                View.MeasureSpec.EXACTLY
            )
        }
    }
}
