/*
 * Computes the crop frame from the view's padded size and the target ratio, keeps it as an oval
 * path, and draws a dim layer clipped to outside that path, plus a white outline. The frame is
 * recomputed when the ratio is set or layout changes the size, and a copy goes to the listener
 * each time. A listener set after a computation therefore receives nothing until the next one.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Crop frame drawn over the image: the largest centred oval of the target aspect ratio, with the
 * area outside it dimmed. Each new frame is handed to the overlay listener.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val cropViewRect = RectF()
    private val framePath = Path()
    private var targetAspectRatio = 1f
    private var overlayViewChangeListener: ((RectF) -> Unit)? = null

    private val dimPaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /**
     * Starts from a square frame; the image may ask for another ratio once it is loaded.
     */
    fun prepare() {
        setTargetAspectRatio(1f)
    }

    fun setTargetAspectRatio(targetAspectRatio: Float) {
        this.targetAspectRatio = targetAspectRatio
        updateCropViewRect()
    }

    fun setOverlayViewChangeListener(listener: (RectF) -> Unit) {
        overlayViewChangeListener = listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            updateCropViewRect()
        }
    }

    private fun updateCropViewRect() {
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val availableHeight = (height - paddingTop - paddingBottom).toFloat()
        // Before the first layout the size is zero, so the frame stays as it was; onLayout calls
        // this again once a size is known.
        if (availableWidth <= 0f || availableHeight <= 0f || targetAspectRatio <= 0f) return
        // For 1000 by 600 available and ratio 2, width is min(1000, 1200) = 1000 and height 500;
        // with ratio 1 it is min(1000, 600) = 600 and height 600.
        val frameWidth = min(availableWidth, availableHeight * targetAspectRatio)
        val frameHeight = frameWidth / targetAspectRatio
        val left = paddingLeft + (availableWidth - frameWidth) / 2f
        val top = paddingTop + (availableHeight - frameHeight) / 2f
        cropViewRect.set(left, top, left + frameWidth, top + frameHeight)
        framePath.reset()
        framePath.addOval(cropViewRect, Path.Direction.CW)
        // A copy, so the listener cannot change the stored frame.
        overlayViewChangeListener?.invoke(RectF(cropViewRect))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropViewRect.isEmpty) return
        canvas.save()
        canvas.clipOutPath(framePath)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.restore()
        canvas.drawOval(cropViewRect, framePaint)
    }
}
