/*
 * Slides a view toward an offset derived from the screen size while shrinking it to scale 0 over
 * 500 ms, with rotation ending at 0 and alpha at 1.
 */
package app.anim

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

class ScreenSlideAnimator : AnimatorBase() {
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    fun slideOut(
        view: View,
        forced: Boolean,
        screenWidth: Int = 0,
        screenHeight: Int = 0,
        toolbarHeight: Int = 0,
        isLiteMode: Boolean = false,
        endAction: ((View) -> Unit)? = null
    ) {
        // With width 1000, height 2000 and toolbar 100, normal mode gives X 200 and Y 900, while
        // lite mode gives X 350 and Y -900.
        animateView(
            view,
            forced,
            500,
            0F,
            0F,
            targetX = screenWidth * (if (isLiteMode) 0.35F else 0.2F),
            targetY = (screenHeight * 0.5F - toolbarHeight) * (if (isLiteMode) -1F else 1F),
            endAction = endAction,
            animationInterpolator = interpolator
        )
    }

    companion object
}
