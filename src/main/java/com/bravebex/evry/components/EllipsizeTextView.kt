package com.bravebex.evry.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bravebex.evry.StyleableIds

/**
 * A text view whose text, when it runs past maxLines, is cut after ellipsizeIndex (the part before
 * it is always kept) and ends with ellipsizeText instead.
 */
class EllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var ellipsizeText: String = "\u2026"
    private var ellipsizeIndex: Int = 0
    private var cutting = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.EllipsizeTextView)
        ellipsizeIndex = attributes.getInt(StyleableIds.EllipsizeTextView_ellipsize_index, 0)
        attributes.getString(StyleableIds.EllipsizeTextView_ellipsize_text)?.let { ellipsizeText = it }
        attributes.recycle()
    }

    fun setEllipsizeText(text: String, index: Int) {
        ellipsizeText = text
        ellipsizeIndex = index
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        if (cutting || maxLines <= 0 || layout.lineCount <= maxLines) return
        val full = text
        // One character at a time is dropped from the end of what fits, down to ellipsizeIndex.
        var end = layout.getLineEnd(maxLines - 1).coerceAtMost(full.length)
        cutting = true
        while (end > ellipsizeIndex) {
            end--
            text = SpannableStringBuilder(full.subSequence(0, end)).append(ellipsizeText)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if ((getLayout()?.lineCount ?: 0) <= maxLines) break
        }
        cutting = false
    }
}
