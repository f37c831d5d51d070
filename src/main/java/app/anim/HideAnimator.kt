/*
 * Builds two hide motions on AnimatorBase over a shared 170 ms duration, each bringing rotation to
 * 0 and scale and alpha to 1. slideOut shifts the view vertically by a chosen distance on an
 * accelerate-decelerate curve. fadeOut returns both translations to 0 on a decelerating curve.
 */
package app.anim

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

class HideAnimator : AnimatorBase() {
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    private var duration: Long = 170

    fun slideOut(
        view: View,
        forced: Boolean = false,
        hideDirection: Int,
        viewTranslationY: Int = view.height,
        startAction: ((View) -> Unit)? = null,
        endAction: ((View) -> Unit)? = null
    ) {
        // Direction 1 moves the view up, direction 2 moves it down
        val translationY = when (hideDirection) {
            // For example, a 300 px tall view with direction 1 ends at translationY -300, and any
            // direction other than 1 or 2 gives 0.
            1 -> -viewTranslationY.toFloat()
            2 -> viewTranslationY.toFloat()
            else -> 0F
        }
        animateView(
            view,
            forced,
            duration,
            0F,
            1F,
            1F,
            0F,
            translationY,
            startAction,
            endAction,
            accelerateDecelerateInterpolator
        )
    }

    fun fadeOut(
        view: View,
        forced: Boolean = false,
        startAction: ((View) -> Unit)? = null,
        endAction: ((View) -> Unit)? = null
    ) {
        animateView(
            view,
            forced,
            duration,
            0F,
            1F,
            1F,
            0F,
            0F,
            startAction,
            endAction,
            decelerateInterpolator
        )
    }

    companion object
}
