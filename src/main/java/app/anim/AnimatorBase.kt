/*
 * Provides subclasses one routine that moves a view to a target rotation, scale, alpha and
 * translation, either at once or through a property animation. Subclasses choose the targets,
 * duration and interpolator, and can pass callbacks that run before and after the change.
 */
package app.anim

import android.view.View
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat

open class AnimatorBase {
    /**
     * Tension 3 makes the default interpolator overshoot the target noticeably before it settles
     * back.
     */
    private val overshootInterpolator: Interpolator = OvershootInterpolator(3F)

    companion object

    protected fun animateView(
        view: View,
        forced: Boolean,
        duration: Long,
        targetAngle: Float,
        targetScale: Float,
        targetAlpha: Float = 1F,
        targetX: Float = 0F,
        targetY: Float = 0F,
        startAction: ((View) -> Unit)? = null,
        endAction: ((View) -> Unit)? = null,
        animationInterpolator: Interpolator = overshootInterpolator
    ) {
        // Forced mode sets every property synchronously, so both callbacks run during this call,
        // in order, without waiting for a frame.
        if (forced) {
            startAction?.invoke(view)
            view.rotation = targetAngle
            view.alpha = targetAlpha
            view.scaleX = targetScale
            view.scaleY = targetScale
            view.translationX = targetX
            view.translationY = targetY
            endAction?.invoke(view)
        } else {
            ViewCompat.animate(view)
                .rotation(targetAngle)
                .scaleX(targetScale)
                .scaleY(targetScale)
                .alpha(targetAlpha)
                .translationX(targetX)
                .translationY(targetY)
                .withStartAction { startAction?.invoke(view) }
                .withEndAction { endAction?.invoke(view) }
                .withLayer()
                .setDuration(duration)
                .setInterpolator(animationInterpolator)
                .start()
        }
    }
}
