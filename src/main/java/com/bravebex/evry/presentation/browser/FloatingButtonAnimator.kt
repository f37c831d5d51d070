/*
 * Slides and fades the floating button through AnimatorBase.animateView, with 150 ms for both
 * directions. Showing makes the view visible first, then returns it to zero translation and full
 * alpha with a decelerating curve. Hiding moves it down by its height plus bottom margin while
 * fading to zero, then hides it at the end. Rotation and scale stay at 0 and 1 in both directions,
 * and forced is passed through unchanged.
 */
package com.bravebex.evry.presentation.browser

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.AnimatorBase
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

class FloatingButtonAnimator : AnimatorBase() {

    private val showInterpolator = DecelerateInterpolator()
    private val hideInterpolator = AccelerateDecelerateInterpolator()

    /**
     * showView runs in startAction, so a hidden button is visible for the whole fade-in.
     */
    fun animateShow(view: View, forced: Boolean = false) {
        animateView(
            view = view,
            forced = forced,
            duration = 150L,
            targetAngle = 0f,
            targetScale = 1f,
            targetAlpha = 1f,
            targetX = 0f,
            targetY = 0f,
            startAction = { it.showView() },
            animationInterpolator = showInterpolator,
        )
    }

    fun animateHide(view: View, forced: Boolean = false) {
        // The cast requires the button to sit in a ConstraintLayout; in any other parent it throws
        // ClassCastException. Example: height 48 px and bottomMargin 16 px give targetY 64f, which
        // moves the button down by its own height plus its margin.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        animateView(
            view = view,
            forced = forced,
            duration = 150L,
            targetAngle = 0f,
            targetScale = 1f,
            targetAlpha = 0f,
            targetX = 0f,
            targetY = (view.height + params.bottomMargin).toFloat(),
            endAction = { it.hideView() },
            animationInterpolator = hideInterpolator,
        )
    }

    companion object;
}
