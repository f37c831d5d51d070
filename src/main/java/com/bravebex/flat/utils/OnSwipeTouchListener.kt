/*
 * Touch listener that turns gestures on a view into optional callbacks: flings become swipes,
 * scrolls become continuous move events, and taps become clicks. onTouch handles ACTION_UP itself,
 * then forwards every event to a GestureDetector that calls back into onDown, onScroll, onFling
 * and onSingleTapUp. A scroll locks into horizontal or vertical mode, kept in swipeDirection until
 * the next ACTION_UP, while touchX and touchY accumulate position across the gesture.
 */
package com.bravebex.flat.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bravebex.evry.extensions.isNotFalse
import com.bravebex.infrastructure.FdLog
import kotlin.math.abs
import kotlin.math.max

class OnSwipeTouchListener(
    ctx: Context,
    private val onSwipeRight: ((MotionEvent) -> Unit)? = null,
    private val onSwipeLeft: ((MotionEvent) -> Unit)? = null,
    private val onSwipeTop: ((MotionEvent) -> Unit)? = null,
    private val onSwipeBottom: ((MotionEvent) -> Unit)? = null,
    private val onClick: ((MotionEvent) -> Unit)? = null,
    private val onMoveLeft: ((MotionEvent) -> Unit)? = null,
    private val onMoveRight: ((MotionEvent) -> Unit)? = null,
    private val onMoveTop: ((MotionEvent) -> Unit)? = null
) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
    private var gestureDetector: GestureDetector? = null
    /**
     * The context must be an Activity when this is first read during a horizontal move; NONE skips
     * locking because touch events arrive on the UI thread.
     */
    private val screenHalfWidth by lazy(LazyThreadSafetyMode.NONE) {
        (ctx as Activity).getScreenWidth() * 0.5f
    }
    private var swipeDirection = MOVE_NONE
    private var touchX = 0f
    private var touchY = 0f

    init {
        gestureDetector = GestureDetector(ctx, this)
    }

    companion object {
        private const val swipeThreshold = 120
        private const val swipeVelocityThreshold = 120

        private const val MOVE_NONE = 0
        private const val MOVE_HORIZONTAL = 1
        private const val MOVE_VERTICAL = 2
    }

    private fun Activity.getScreenWidth(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    override fun onDown(e: MotionEvent): Boolean {
        // touchX starts from the raw screen X while touchY starts from the view-relative Y;
        // onScroll adds to both.
        touchX = e.rawX
        touchY = e.y

        onMoveLeft?.invoke(e)
        onMoveRight?.invoke(e)
        onMoveTop?.invoke(e)

        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        super.onFling(e1, e2, velocityX, velocityY)
        if (e1 == null) {
            return false
        }

        var result = false

        try {
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x

            // Horizontal wins only if it dominates and both distance and speed pass 120, e.g. dx
            // -200, dy 30, vx -800 fires onSwipeLeft; the callbacks get the start event e1.
            if (abs(diffX) > abs(diffY) && abs(diffX) > swipeThreshold && abs(velocityX) > swipeVelocityThreshold) {
                if (diffX > 0) {
                    onSwipeRight?.invoke(e1)
                } else {
                    onSwipeLeft?.invoke(e1)
                }
                result = true
            } else if (abs(diffY) > swipeThreshold && abs(velocityY) > swipeVelocityThreshold) {
                if (diffY > 0) {
                    onSwipeBottom?.invoke(e1)
                } else {
                    onSwipeTop?.invoke(e1)
                }
                result = true
            }

        } catch (exception: Exception) {
            FdLog.logThrowable("GestureDetector", exception)
        }

        return result
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (e2.action == MotionEvent.ACTION_MOVE) {
            if (swipeDirection == MOVE_NONE) {
                val deltaX = abs(distanceX)
                val deltaY = abs(distanceY)
                val maxDelta = max(deltaX, deltaY)
                // Direction is fixed by the first scroll step moving at least 10 px, e.g.
                // distanceX -12 and distanceY 3 gives horizontal, and stays until ACTION_UP.
                if (maxDelta >= 10.0f) {
                    swipeDirection = if (deltaX > deltaY) MOVE_HORIZONTAL else MOVE_VERTICAL
                }
            }

            // distanceX is the previous minus the current position, so touchX ends as the starting
            // raw X plus the finger's net leftward travel.
            touchX += distanceX
            val allDistanceX = touchX
            touchY += distanceY

            when (swipeDirection) {
                MOVE_NONE -> {
                }

                MOVE_HORIZONTAL -> {
                    //Прокрутка в левый угол
                    if (allDistanceX > 70 && e2.rawX > screenHalfWidth) {
                        onMoveLeft?.invoke(e2)
                    } else {
                        onMoveRight?.invoke(e2)
                    }
                }

                MOVE_VERTICAL -> {
                    onMoveTop?.invoke(e2)
                }
            }
        }

        return true
    }

    override fun onSingleTapUp(e: MotionEvent) = true.also {
        onClick?.invoke(e)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return try {
            // ACTION_UP is handled before the detector sees it, so the final move callbacks run
            // and the direction resets ahead of onFling and onSingleTapUp.
            if (event.action == MotionEvent.ACTION_UP) {
                when (swipeDirection) {
                    MOVE_NONE -> {
                    }

                    MOVE_HORIZONTAL -> {
                        onMoveLeft?.invoke(event)
                        onMoveRight?.invoke(event)
                    }

                    MOVE_VERTICAL -> {
                        // touchY is the value accumulated in onScroll, so a vertical release fires
                        // onMoveTop only when it exceeds 10.
                        if (touchY > 10) {
                            onMoveTop?.invoke(event)
                        }
                    }
                }
                swipeDirection = MOVE_NONE
            }

            (gestureDetector?.onTouchEvent(event) ?: true)
        } catch (exception: Exception) {
            FdLog.logThrowable("GestureDetector", exception)
            // An exception is logged and yields null, which then goes through isNotFalse to give
            // the return value.
            null
        }.isNotFalse()
    }
}
