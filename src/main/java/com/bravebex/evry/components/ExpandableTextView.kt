/*
 * Shows text collapsed to a line limit with a coloured "view more" suffix, or, when expanded, the
 * full text with a "view less" suffix. originText keeps the untruncated text. setText records it
 * only while trackOriginText is true, so the shortened text that applyTruncation writes back never
 * replaces it. Each onMeasure restores the full text and measures it. If the text passes the line
 * limit or the available height, applyTruncation cuts it to fit the last allowed line plus the
 * suffix, walking back by code points without splitting a styled span.
 */
package com.bravebex.evry.components

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

class ExpandableTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    /**
     * Full text as given by callers, filled by setText or on the first measure.
     */
    private lateinit var originText: CharSequence
    private var maxLines = 0
    private var widthExact = false
    private val viewmoreColor by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(ColorResources.colorAccent)
    }
    /**
     * An empty value is replaced by an ellipsis so the text still shows a marker.
     */
    var viewmoreText = ""
        set(value) {
            field = if (value.isEmpty()) "\u2026" else value
        }
    var viewlessText = ""
        set(value) {
            field = if (value.isEmpty()) "\u2026" else value
        }
    /**
     * Cleared while applyTruncation writes shortened text, so setText leaves originText alone.
     */
    private var trackOriginText = true

    var expanded: Boolean = false
        set(value) {
            // Only a real change pushes a new limit to the base view: Int.MAX_VALUE when expanded,
            // maxLines otherwise.
            if (field != value) {
                field = value
                applyMaxLines()
            }
        }

    private fun trimToLines(text: CharSequence): CharSequence {
        var text = text
        // The first check uses the view's current layout. After that, each removed character is
        // re-measured with countLines at the same width until the text fits maxLines or is empty.
        var lineCount: Int = layout.lineCount

        while (lineCount > maxLines && text.isNotEmpty()) {
            text = text.subSequence(0, text.length - 1)
            val layoutWidth = layout.width
            lineCount = countLines(text, layoutWidth)
        }
        return text
    }

    private fun applyTruncation(layout: Layout) {
        trackOriginText = false
        if (expanded) {
            text = appendSuffix(originText.trim(), viewlessText, viewmoreColor)
        }
        else {
            val maxWidth = layout.width - paddingLeft - paddingRight
            // Index of the last allowed line; maxLines 0 is treated as one line. Example: the last
            // line is 480 px wide, the suffix 60 px plus 1, the content width 500. requiredWidth
            // 541 exceeds 500, so characters at least 41 px wide are trimmed from the end.
            val index = max(1, maxLines) - 1
            var requiredWidth = layout.getLineWidth(index).toInt()
            val lineEnd = layout.getLineEnd(index)
            val suffixWidth = Layout.getDesiredWidth(viewmoreText, paint).toInt() + 1
            requiredWidth += suffixWidth
            val text = if (requiredWidth > maxWidth) {
                val hightEstimate = requiredWidth - maxWidth
                val trimTo = computeTrimCount(hightEstimate, originText.subSequence(0, lineEnd))
                originText.subSequence(0, lineEnd - trimTo)
            }
            else {
                originText.subSequence(0, lineEnd)
            }
            // trimToLines re-checks the line count after the width cut.
            this.text = appendSuffix(trimToLines(text.trim()), viewmoreText, viewmoreColor)
        }
        // LinkMovementMethod lets clickable spans in the text respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        trackOriginText = true
    }

    private fun countLines(text: CharSequence, width: Int): Int {
        // Uses the view's paint, spacing and padding settings so the count matches how the view
        // would wrap the text.
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
        val newLayout = builder.build()
        return newLayout.lineCount
    }

    private fun appendSuffix(text: CharSequence, additionalText: String, color: Int): Spannable {
        val colorizedContent = SpannableString(additionalText)
        colorizedContent.setSpan(
            ForegroundColorSpan(color),
            0,
            colorizedContent.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // TextUtils.concat keeps the spans of both parts, so the suffix colour and any styles in
        // the text survive.
        val newText = TextUtils.concat(text, " ", colorizedContent)
        return SpannableString.valueOf(newText)
    }

    private fun findRangeContaining(
        ranges: List<Range<Int>>?,
        index: Int
    ): Range<Int>? {
        if (ranges == null) return null
        // Returns the first range holding index; a null list yields null.
        for (curr in ranges) {
            if (curr.contains(index)) {
                return curr
            }
        }
        return null
    }

    private fun getCharacterStyleRanges(text: CharSequence): List<Range<Int>> {
        val spannableStringBuilder = SpannableStringBuilder.valueOf(text)
        val spans = spannableStringBuilder.getSpans(
            0,
            spannableStringBuilder.length,
            CharacterStyle::class.java
        )
        return if (spans == null || spans.isEmpty()) {
            emptyList()
        }
        else {
            // Each CharacterStyle span becomes a half-open range from its start offset to its end
            // offset.
            spans.mapTo(ArrayList(spans.size)) { style ->
                Range(spannableStringBuilder.getSpanStart(style), spannableStringBuilder.getSpanEnd(style))
            }
        }
    }

    // Counts how many trailing characters must be removed so the removed part is at least widthDiff wide,
    // never cutting through a styled span
    private fun computeTrimCount(widthDiff: Int, text: CharSequence): Int {
        if (TextUtils.isEmpty(text)) return 0
        val ranges = getCharacterStyleRanges(text)
        val textString = text.toString()
        var curCharCount = textString.codePointCount(0, text.length)
        val length = text.length
        var size = 0
        // Steps back one code point at a time, so surrogate pairs stay whole. An offset inside a
        // span jumps to that span's start, so the whole span is cut. size is the measured width of
        // the tail from the current offset.
        while (curCharCount > 0 && widthDiff > size) {
            --curCharCount
            var curCharOffset = textString.offsetByCodePoints(0, curCharCount)
            val range = findRangeContaining(ranges, curCharOffset)
            if (range != null) {
                curCharOffset = range.lower
                curCharCount = textString.codePointCount(0, curCharOffset)
            }
            size = Layout.getDesiredWidth(text.subSequence(curCharOffset, length), paint).toInt()
        }
        // The result is the tail length in chars; if everything was removed it equals length.
        return length - textString.offsetByCodePoints(0, curCharCount)
    }

    /**
     * maxLines of 0 or less means no line limit.
     */
    private fun isOverLineLimit(layout: Layout) =
        layout.lineCount > maxLines && maxLines > 0

    /**
     * True when the layout is taller than the content area between the top and bottom padding.
     */
    private fun isHeightExceeded(layout: Layout) =
        layout.height > measuredHeight - paddingBottom - paddingTop

    private fun applyMaxLines() {
        super.setMaxLines(if (expanded) {
            Int.MAX_VALUE
        } else maxLines)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Restores the full text before measuring so the layout reflects all of it; truncation
        // then replaces only the displayed text.
        if (!::originText.isInitialized) originText = text
        text = originText
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Exceptions while truncating are printed and do not abort measurement; the next setText
        // is kept as the full text again.
        try {
            // Read by setText, which asks for a new layout only when the width is exact.
            this.widthExact = View.MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
            val layout: Layout = this.layout ?: return
            if (isOverLineLimit(layout) || isHeightExceeded(layout)) {
                applyTruncation(layout)
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            trackOriginText = true
        }
    }

    /**
     * Keeps its own copy because truncation needs the collapsed limit even while the base view is
     * set to unlimited lines.
     */
    override fun setMaxLines(maxLines: Int) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines
            applyMaxLines()
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        if (trackOriginText) {
            originText = text
        }
        super.setText(text, type)
        // A new layout pass lets onMeasure truncate the new text.
        if (widthExact) {
            requestLayout()
        }
    }

    /**
     * Half-open range from lower up to but excluding upper. Equal bounds contain nothing, and
     * lower above upper throws.
     */
    class Range<T : Comparable<T>>(val lower: T, private val upper: T) {
        init {
            if (lower > upper) {
                throw IllegalArgumentException("lower must be less than or equal to upper")
            }
        }

        fun contains(value: T): Boolean {
            return value >= lower && value < upper
        }
    }
}
