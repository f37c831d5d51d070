/*
 * Draws vertical divider lines that show a comment's nesting depth, and sizes its width to fit
 * them. The lines are kept in a cached Path that is rebuilt only in onSizeChanged and
 * refreshDecoration. Callers therefore set level, expanded and last and then call
 * refreshDecoration. onDraw only strokes that path with a paint set up once in the constructor.
 */
package com.bravebex.evry.presentation.comments

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDimensionFloat
import kotlin.math.max
import kotlin.math.roundToInt

class CommentLevelDecorationView: View {

    /**
     * Negative values are clamped to 0, so the measure and line loops never run with a negative
     * count.
     */
    var level: Int = 0
        set(value) {
            field = max(0, value)
        }
    var expanded: Boolean = false
    var last: Boolean = false

    /**
     * These three dimensions are resolved once in initAttributes and set all horizontal positions
     * and the start of the deepest line.
     */
    private var firstLevelWidth: Float = 0f
    private var secondLevelWidth: Float = 0f
    private var secondLevelOffset: Float = 0f

    private val dividerPaint = Paint()
    private val bounds = Rect()
    private val linePath = Path()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    // Builds the vertical divider lines: one for the first level, then one per nested level.
    private fun updateLines() {
        linePath.reset()

        // The size is unknown until the first onSizeChanged, so the path stays empty and onDraw
        // draws nothing.
        if (bounds.isEmpty) {
            return
        }

        // The first-level line is centred in its column and runs one pixel past the bottom edge.
        if (level > 0 || expanded) {
            val startOffset = firstLevelWidth / 2f
            linePath.moveTo(startOffset, 0f)
            linePath.lineTo(startOffset, (bounds.bottom + 1).toFloat())
        }

        if (level > 0) {
            // Nested lines are centred in successive columns. With first width 16 and second width
            // 12, level 2 puts lines at x=22 and x=34, after the first-level line at x=8.
            var offsetX = firstLevelWidth + secondLevelWidth / 2f
            var startY: Float
            var finishY: Float
            for (i in 0 until level) {
                // The deepest line starts lower, at secondLevelOffset, and is left out entirely
                // when the row is last and not expanded.
                if (i == level - 1) {
                    if (!expanded && last) {
                        break
                    }
                    startY = secondLevelOffset
                    finishY = bounds.bottom + 1f
                } else {
                    startY = 0f
                    finishY = bounds.bottom + 1f
                }
                linePath.moveTo(offsetX, startY)
                linePath.lineTo(offsetX, finishY)
                offsetX += secondLevelWidth
            }
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        firstLevelWidth = getDimensionFloat(Dimen.flat_comment_level_decorator_first_level_width)
        secondLevelWidth = getDimensionFloat(Dimen.flat_comment_level_decorator_second_level_width)
        secondLevelOffset = getDimensionFloat(Dimen.flat_comment_level_decorator_second_level_offset)
        dividerPaint.color = context.getColorById(ColorResources.colorCommentsLevelDivider)
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.strokeWidth = getDimensionFloat(Dimen.flat_comment_level_decorator_line_width)
    }

    /**
     * Rebuilds the path from the current level and flags and schedules a redraw; postInvalidate
     * also works when called off the UI thread.
     */
    fun refreshDecoration() {
        updateLines()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!linePath.isEmpty) {
            canvas.drawPath(linePath, dividerPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width grows with depth. With the example widths, level 2 gives 16 + 2 * 12 = 40
        // pixels, while the parent's height is kept.
        val width = (firstLevelWidth + level * secondLevelWidth).roundToInt()
        setMeasuredDimension(width, measuredHeight)
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // The bounds are stored before updateLines, which reads bounds.bottom to set where each
        // line ends.
        bounds.set(0, 0, newWidth, newHeight)
        updateLines()
    }
}
