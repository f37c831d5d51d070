/*
 * Touch handling for the crop image. Each event feeds a tap and scroll detector, a pinch detector
 * and, when transforms are enabled, a rotation tracker; their callbacks pan, scale or rotate the
 * image. Pinch and rotation pivot on the midpoint of the first two pointers. ACTION_DOWN cancels
 * running animations, and ACTION_UP calls settleImage.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.bravebex.evry.ViewIds

class GestureCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : CropImageView(context, attrs) {

    private var isTransformEnabled = false
    /**
     * Updated on every event with two or more pointers, and it keeps its last value once only one
     * finger remains.
     */
    private var focusX = 0f
    private var focusY = 0f

    private var gestureDetector: GestureDetector? = null
    private var scaleDetector: ScaleGestureDetector? = null
    private var rotateDetector: ActionTracker? = null

    private var doubleTapScaleSteps = 5

    /**
     * Each double tap multiplies the current scale by (max/min)^(1/steps). For example, min 1, max
     * 32 and 5 steps give 32^0.2 = 2, so each tap doubles the scale.
     */
    val doubleTapTargetScale: Float
        get() = currentScale * Math.pow(
            maxScale.toDouble() / minScale,
            (1.0f / doubleTapScaleSteps).toDouble()
        ).toFloat()

    init {
        setupGestures()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = event.run {
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            cancelAllAnimations()
        }
        if (pointerCount > 1) {
            focusX = (getX(0) + getX(1)) / 2f
            focusY = (getY(0) + getY(1)) / 2f
        }
        gestureDetector?.onTouchEvent(this)
        scaleDetector?.onTouchEvent(this)
        if (isTransformEnabled) {
            rotateDetector?.onTouchEvent(this)
        }
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            settleImage()
        }
        true
    }

    /**
     * Afterwards, touches are still consumed (true), but no detector receives them, and only init
     * calls setupGestures.
     */
    fun releaseGestureDetectors() {
        gestureDetector = null
        scaleDetector = null
        rotateDetector = null
    }

    private fun setupGestures() {
        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(event: MotionEvent): Boolean {
                    // Zooms to the stepped scale with duration 200, pivoting on the tap point
                    // rather than the pinch focus.
                    zoomToPosition(doubleTapTargetScale, event.x, event.y, 200)
                    return super.onDoubleTap(event)
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    // Scroll distances are the previous position minus the current one, so they
                    // are negated to move the image with the finger.
                    translateImage(-distanceX, -distanceY)
                    return true
                }
            },
            null,
            /* ignoreMultitouch = */
            true
        )
        scaleDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    scaleImage(detector.scaleFactor, focusX, focusY)
                    return true
                }
            })
        rotateDetector = ActionTracker { tracker ->
            rotateImage(tracker.angle, focusX, focusY)
        }
        // findViewById matches this view itself when it carries the gestureCropImageView id;
        // otherwise the !! throws during construction.
        findViewById<GestureCropImageView>(ViewIds.gestureCropImageView)!!.resetImage()
    }

    companion object
}
