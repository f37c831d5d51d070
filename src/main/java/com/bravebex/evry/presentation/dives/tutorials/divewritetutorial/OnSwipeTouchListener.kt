/*
 * Converts raw touches on a view into swipe, tap and drag callbacks by passing every event to a
 * GestureDetector that uses this object as its listener. onDown saves start positions. onScroll
 * locks the gesture to horizontal or vertical and accumulates offsets. onFling turns fast moves
 * into swipes. onTouch handles ACTION_UP itself before delegating, firing the final drag callbacks
 * and resetting the direction so the next gesture is classified again. Exceptions are logged
 * instead of thrown.
 */
package com.bravebex.evry.presentation.dives.tutorials.divewritetutorial

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bravebex.evry.extensions.isTrue
import com.bravebex.infrastructure.FdLog
import kotlin.math.abs
import kotlin.math.max

class OnSwipeTouchListener(
    ctx: Context,
    private val onSwipeRight: ((MotionEvent) -> Unit)? = null,
    private val onSwipeLeft: ((MotionEvent) -> Unit)? = null,
    private val onSwipeUp: ((MotionEvent) -> Unit)? = null,
    private val onSwipeDown: ((MotionEvent) -> Unit)? = null,
    private val onSingleTap: ((MotionEvent) -> Unit)? = null,
    private val onHorizontalDrag: ((MotionEvent) -> Unit)? = null,
    private val onHorizontalRelease: ((MotionEvent) -> Unit)? = null,
    private val onVerticalDrag: ((MotionEvent) -> Unit)? = null,
) : GestureDetector.SimpleOnGestureListener(),
    View.OnTouchListener {

    /**
     * Passing this makes the detector call back into the overrides below.
     */
    private var gestureDetector: GestureDetector? = GestureDetector(ctx, this)
    /**
     * Starts from the screen-relative rawX, while scrollY starts from the view-relative y.
     */
    private var scrollX = 0f
    private var scrollY = 0f
    /**
     * Stays GESTURE_NONE until onScroll sees a large enough move, and returns to it on every
     * ACTION_UP.
     */
    private var gestureDirection: Int = GESTURE_NONE

    // The context is expected to be the hosting activity
    private val screenHalfWidth by lazy(LazyThreadSafetyMode.NONE) {
        // Only read in the horizontal scroll branch after scrollX passes MIN_SCROLL_DISTANCE. A
        // non-Activity context fails the cast there, and onTouch's catch logs it.
        getScreenWidth(ctx as Activity) * 0.5f
    }

    /**
     * Returning true is what makes GestureDetector keep delivering scroll and fling events for
     * this gesture. The three drag callbacks receive the down event so listeners can reset.
     */
    override fun onDown(e: MotionEvent): Boolean {
        scrollX = e.rawX
        scrollY = e.y
        onHorizontalDrag?.invoke(e)
        onHorizontalRelease?.invoke(e)
        onVerticalDrag?.invoke(e)
        return true
    }

    /**
     * Handlers receive the start event e1. Without it the fling is not handled. Example: dx -150,
     * dy 40, vx -800 gives a left swipe. dx 130, dy 200, vy 300 gives a down swipe.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        super.onFling(e1, e2, velocityX, velocityY)
        if (e1 == null) return false
        try {
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x
            // Horizontal wins only when it dominates. Otherwise the vertical test below still
            // runs.
            if (abs(diffX) > abs(diffY) &&
                abs(diffX) > SWIPE_THRESHOLD &&
                abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {

                if (diffX > 0) {
                    onSwipeRight?.invoke(e1)
                    // Returns true once a direction matches, even if that callback is null.
                    return true
                } else {
                    onSwipeLeft?.invoke(e1)
                    return true
                }
            }
            if (abs(diffY) > SWIPE_THRESHOLD &&
                abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {

                if (diffY > 0) {
                    onSwipeDown?.invoke(e1)
                    return true
                } else {
                    onSwipeUp?.invoke(e1)
                    return true
                }
            }
        } catch (exception: Exception) {
            FdLog.logThrowable(TAG, exception)
        }
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Only move events drive drag callbacks.
        e2?.let {
            if (it.action == MotionEvent.ACTION_MOVE) {
                if (gestureDirection == GESTURE_NONE) {
                    val absDistanceX = abs(distanceX)
                    val absDistanceY = abs(distanceY)
                    // Example: distances -12 and 3 lock horizontal. Distances 4 and 6 leave it
                    // unset, but the offsets still accumulate below.
                    if (max(absDistanceX, absDistanceY) >= MIN_DETECTED_SCROLL_DISTANCE) {
                        gestureDirection = if (absDistanceX > absDistanceY) GESTURE_HORIZONTAL else GESTURE_VERTICAL
                    }
                }

                // GestureDetector reports distance as previous minus current position, so scrollX
                // grows as the finger moves left. Down at rawX 500 and a 100 px move left gives
                // 600.
                scrollX += distanceX
                val savedScrollX = scrollX
                scrollY += distanceY
                when (gestureDirection) {
                    GESTURE_HORIZONTAL -> {
                        // Horizontal drag fires only past 70 and on the right half of the screen.
                        // Otherwise the release callback fires.
                        if (savedScrollX > MIN_SCROLL_DISTANCE && it.rawX > screenHalfWidth)
                            onHorizontalDrag?.invoke(it)
                        else
                            onHorizontalRelease?.invoke(it)
                    }

                    GESTURE_VERTICAL -> {
                        onVerticalDrag?.invoke(it)
                    }
                }
            }
        }

        // Always consumes the scroll, whatever the direction.
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onSingleTap?.invoke(e)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return try {
            // Checked before the detector sees the event so the final callbacks still use the
            // locked direction.
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // A vertical gesture needs more than 10 accumulated px to report a final drag.
                    if (gestureDirection == GESTURE_VERTICAL && scrollY > MIN_DETECTED_SCROLL_DISTANCE) {
                        onVerticalDrag?.invoke(event)
                    } else if (gestureDirection == GESTURE_HORIZONTAL) {
                        // A horizontal gesture fires drag then release, so listeners see the end
                        // state.
                        onHorizontalDrag?.invoke(event)
                        onHorizontalRelease?.invoke(event)
                    }
                    gestureDirection = GESTURE_NONE
                }
            }
            // Falls back to true only when there is no detector.
            gestureDetector?.onTouchEvent(event) ?: true
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            null
        }.isTrue()
    }

    private fun getScreenWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        // Width in pixels of the activity's default display.
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    companion object {
        private const val TAG = "`884D5B7BF255FBC23DE3B061873D8505"

        /**
         * Values of gestureDirection.
         */
        private const val GESTURE_NONE = 0
        private const val GESTURE_HORIZONTAL = 1
        private const val GESTURE_VERTICAL = 2

        /**
         * Compared against the accumulated scrollX.
         */
        private const val MIN_SCROLL_DISTANCE = 70f
        /**
         * Per-event move needed before a direction is locked.
         */
        private const val MIN_DETECTED_SCROLL_DISTANCE = 10
        /**
         * Swipe needs a displacement over 120 px and a velocity over 120 px/s.
         */
        private const val SWIPE_THRESHOLD = 120
        private const val SWIPE_VELOCITY_THRESHOLD = 120
    }
}
