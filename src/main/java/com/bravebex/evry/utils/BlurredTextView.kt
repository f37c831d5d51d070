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
        paint.color = context.getColorById(ColorResources.textColorPrimary)
    }

    private val blurPaint = Paint().apply {
        textSize = this@BlurredTextView.textSize
        color = context.getColorById(ColorResources.textColorPrimary)
        maskFilter = BlurMaskFilter(7f, BlurMaskFilter.Blur.NORMAL)
    }

    /**
     * super.onDraw is not called, so this loop alone draws the text, in the lines the text view
     * wrapped it into (its measured height). Trailing empty lines are dropped before drawing.
     */
    override fun onDraw(canvas: Canvas) {
        val textStr = text.toString()
        val lines = (0 until layout.lineCount).map {
            textStr.substring(layout.getLineStart(it), layout.getLineEnd(it)).trimEnd()
        }.dropLastWhile {
            it.isEmpty()
        }.toTypedArray()
        var y = totalPaddingTop - paint.ascent()
        for (i in lines.indices) {
            val bounds = Rect()
            paint.getTextBounds(textStr, 0, textStr.length, bounds)
            // The first two lines are drawn sharp, the rest blurred
            if (i < 2) {
                canvas.drawText(lines[i], totalPaddingLeft.toFloat(), y, paint)
            } else {
                canvas.drawText(lines[i], totalPaddingLeft.toFloat(), y, blurPaint)
            }
            // Both paints share the text size, so blurred lines use the same spacing as sharp ones.
            y += paint.descent() - paint.ascent()
        }
    }
}
