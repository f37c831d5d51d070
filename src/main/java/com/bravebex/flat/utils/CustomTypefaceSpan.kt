/*
 * Span that swaps the paint's typeface for a fixed one; applying it in both the measure and draw
 * passes keeps measured widths matching the drawn glyphs.
 */
package com.bravebex.flat.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(
    private val typeface: Typeface
) : MetricAffectingSpan() {

    private fun applyTypeface(paint: Paint, tf: Typeface) {
        paint.typeface = tf
    }

    override fun updateDrawState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

}
