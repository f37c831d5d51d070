package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

import android.view.MotionEvent
import kotlin.math.atan2

/**
 * Two-finger rotation detector: angle is the turn, in degrees, since the last reported move, and
 * the listener gets every move while two pointers are down.
 */
class ActionTracker(private val listener: (ActionTracker) -> Unit) {

    var angle = 0f
        private set

    private var lastAngle: Float? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount < 2 || event.actionMasked == MotionEvent.ACTION_POINTER_UP ||
            event.actionMasked == MotionEvent.ACTION_UP
        ) {
            lastAngle = null
            return true
        }
        val current = Math.toDegrees(
            atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())
        ).toFloat()
        lastAngle?.let { last ->
            // Kept within -180..180 so crossing the axis does not read as a full turn.
            angle = ((current - last + 540f) % 360f) - 180f
            listener(this)
        }
        lastAngle = current
        return true
    }
}
