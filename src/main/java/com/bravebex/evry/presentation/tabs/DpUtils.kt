/*
 * Turns dp into pixels by the display density, rounded to the nearest pixel; for example, 10 dp at
 * density 2.5 gives 25 px.
 */
package com.bravebex.evry.presentation.tabs

import android.content.Context
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

object DpUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
}
