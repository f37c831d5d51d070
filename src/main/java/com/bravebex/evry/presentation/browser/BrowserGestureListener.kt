/*
 * Turns a vertical fling on the browser into a decaying scroll of the given BrowserLayout, one
 * frame at a time. The fling callback replaces any running animation with a new FlingAnimation,
 * stores it on the layout, and scrolls the layout by the change in value on each update. The other
 * callbacks change nothing and only return fixed results.
 */
package com.bravebex.evry.presentation.browser

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder

internal class BrowserGestureListener(private val layout: BrowserLayout) : GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true reports the down event as consumed, so the gesture counts as handled from
        // its first event.
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Stops the previous fling first, so two animations never scroll the layout at the same
        // time.
        layout.cancelFlingAnimation()

        if (velocityY != 0.0f) {

            // The animated value starts at the current content offset and moves away from it as
            // the start velocity decays.
            layout.flingAnimation = FlingAnimation(FloatValueHolder(layout.contentOffset.toFloat()))
                .setStartVelocity(velocityY)
                .addUpdateListener(object : DynamicAnimation.OnAnimationUpdateListener {

                    // How much of the animated value has already been applied as scrolling.
                    private var prevValue: Float = layout.contentOffset.toFloat()

                    override fun onAnimationUpdate(
                        dynamicAnimation: DynamicAnimation<out DynamicAnimation<*>>,
                        value: Float,
                        velocity: Float
                    ) {
                        // Only whole pixels are scrolled, and prevValue moves by that whole
                        // amount, so the fraction carries over: prev 10, value 12.7 scrolls 2
                        // (prev 12), then value 13.4 scrolls 1.
                        val delta = (value - prevValue).toInt()
                        layout.scrollBy(delta, true)
                        prevValue += delta
                    }
                })
                .apply {
                    start()
                }
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
