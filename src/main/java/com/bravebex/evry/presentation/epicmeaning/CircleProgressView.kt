/*
 * Draws a circular progress ring: a full circle as the track, with an arc over it that starts at
 * the top. setProgressDegree animates the arc from 0 up to the target over 100 ms. Each animator
 * update stores the degree and invalidates, and onDraw paints from that value. The colour and
 * stroke-width setters keep both paints in step, and the geometry uses the width only.
 */
package com.bravebex.evry.presentation.epicmeaning

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bravebex.evry.extensions.getColorById
import com.bravebex.mobile.R

class CircleProgressView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * The arc paint copies this value when it is first created, and setArcColor updates both
     * afterwards.
     */
    private var arcColor = context.getColorById(R.color.colorBookmarkItem)

    private var circleStrokeWidth =
        resources.getDimensionPixelSize(R.dimen.size_2dp).toFloat()

    /**
     * Computed on each draw from the current width. It serves as both centre coordinates, so the
     * circle follows the width and ignores height.
     */
    private val halfWidth: Float get() = width / 2f
    /**
     * Insetting by half the stroke plus one pixel keeps the stroke inside the view bounds. For
     * example, a 4 px stroke gives an inset of 3, so in a 100 px view the radius is 47.
     */
    private val halfStrokeWidth: Float get() = circleStrokeWidth / 2 + 1

    private val backgroundPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColorById(R.color.colorIconSecondary)
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressView.circleStrokeWidth
        }
    }
    private val arcPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = arcColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@CircleProgressView.circleStrokeWidth
        }
    }
    private var progressDegree = 0
    private val valueAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            duration = 100
            addUpdateListener {
                // The value is read under the same key used in setProgressDegree and is an Int
                // because it was built with ofInt.
                progressDegree = it.getAnimatedValue(PROPERTY_DEGREE) as Int
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(
            halfWidth,
            halfWidth,
            halfWidth - halfStrokeWidth,
            backgroundPaint
        )

        // This oval has the same centre and radius as the track circle. A start of -90 is twelve
        // o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(
            halfStrokeWidth,
            halfStrokeWidth,
            width - halfStrokeWidth ,
            width - halfStrokeWidth,
            -90f,
            progressDegree.toFloat(),
            false,
            arcPaint
        )
    }

    fun setProgressDegree(progressDegree: Int) {
        // Each call restarts from 0 rather than from the current degree. Calling with 180 and then
        // 270 animates 0→180, then 0→270.
        val pvhY = PropertyValuesHolder.ofInt(
            PROPERTY_DEGREE,
            0,
            progressDegree
        )
        valueAnimator.setValues(pvhY)
        valueAnimator.start()
    }

    fun getArcColor(): Int {
        return arcColor
    }

    fun setArcColor(arcColor: Int) {
        this.arcColor = arcColor
        arcPaint.color = arcColor
        invalidate()
    }

    fun getCircleStrokeWidth(): Float {
        return circleStrokeWidth
    }

    fun setCircleStrokeWidth(circleStrokeWidth: Float) {
        // If the width is unchanged, the paints are left alone.
        if (this.circleStrokeWidth != circleStrokeWidth) {
            this.circleStrokeWidth = circleStrokeWidth
            backgroundPaint.strokeWidth = this.circleStrokeWidth
            arcPaint.strokeWidth = this.circleStrokeWidth
        }
    }

    companion object {
        private const val PROPERTY_DEGREE = "PROPERTY_DEGREE"
    }
}
