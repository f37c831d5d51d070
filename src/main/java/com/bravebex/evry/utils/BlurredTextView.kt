package com.bravebex.evry.utils

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById

class BlurredTextView constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : AppCompatTextView(context, attributeSet) {

    init {
        paint.textSize = 42f
        paint.color = context.getColorById(ColorResources.textColorPrimary)
    }

    private val blurPaint = Paint().apply {
        textSize = 42f
        color = context.getColorById(ColorResources.textColorPrimary)
        maskFilter = BlurMaskFilter(7f, BlurMaskFilter.Blur.NORMAL)
    }

    /**
     * super.onDraw is not called, so this loop alone draws the text. Trailing empty lines are
     * dropped before drawing.
     */
    override fun onDraw(canvas: Canvas) {
        val textStr = text.toString()
        val lines = textStr.split("\n".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray()
        // The first baseline sits at 42, the same value as the text size set on both paints.
        var y = 42f
        for (i in lines.indices) {
            val bounds = Rect()
            paint.getTextBounds(textStr, 0, textStr.length, bounds)
            // The first two lines are drawn sharp, the rest blurred
            if (i < 2) {
                canvas.drawText(lines[i], 0f, y, paint)
            } else {
                canvas.drawText(lines[i], 0f, y, blurPaint)
            }
            // Both paints share size 42, so blurred lines use the same spacing as sharp ones.
            y += paint.descent() - paint.ascent()
        }
    }
}
