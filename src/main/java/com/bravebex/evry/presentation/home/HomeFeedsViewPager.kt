/*
 * Extends ViewPager so that touch paging can be switched off and a callback fires on a leftward
 * swipe at the last page. touchStartX carries the gesture's starting x between
 * onInterceptTouchEvent and onTouchEvent, and NaN means no start is recorded. Exceptions from
 * either method are logged, and the event is reported as unhandled.
 */
package com.bravebex.evry.presentation.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.bravebex.infrastructure.FdLog

/**
 * ViewPager with method to enable or disable swiping and swipe out at end listener
 */
class HomeFeedsViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var onSwipeOutAtEndListener: (() -> Unit)? = null

    private var touchStartX: Float = Float.NaN

    /**
     * When false, both touch methods return false without calling ViewPager, so paging by touch
     * stops.
     */
    var touchEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return if (touchEnabled) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchStartX = event.x
                }
                super.onInterceptTouchEvent(event)
            } else {
                false
            }
        } catch (e: java.lang.Exception) {
            FdLog.logThrowable(TAG, e)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchEnabled) {
            try {
                val maxFeedsCount = adapter?.count ?: 0
                // Applies only on the last page: with 5 pages that is currentItem 4. An empty or
                // missing adapter gives 0, which never matches.
                if (currentItem + 1 == maxFeedsCount) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> touchStartX = event.x
                        MotionEvent.ACTION_UP -> {
                            // A release left of the start fires the callback, e.g. down at 300 and
                            // up at 120. touchStartX is not reset in that case, and a NaN start
                            // fails the comparison.
                            if (!event.x.isNaN() && event.x < touchStartX) {
                                onSwipeOutAtEndListener?.invoke()
                            } else {
                                touchStartX = Float.NaN
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (touchStartX.isNaN() && !event.x.isNaN()) {
                                touchStartX = event.x
                            }
                        }
                        else -> {}
                    }
                } else {
                    touchStartX = Float.NaN
                }
                return super.onTouchEvent(event)
            } catch (e: java.lang.Exception) {
                FdLog.logThrowable(TAG, e)
            }
        }
        return false
    }

    companion object {
        private const val TAG = "HomeFeedsViewPager"
    }
}
