package com.bravebex.evry.presentation.browser

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.AnimatorBase
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

/**
 * Slides the suggestions view out of sight and back, passing fixed durations, interpolators and
 * targets to AnimatorBase.animateView. hide makes the view hidden after the animation, and show
 * makes it visible before the animation starts.
 */
internal class SuggestionsAnimator : AnimatorBase() {

    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    fun hide(view: View, forced: Boolean) {
        // Assumes the view sits in a ConstraintLayout; any other layout params type makes this
        // cast throw ClassCastException.
        val params = view.layoutParams as ConstraintLayout.LayoutParams

        // The Y target is the view height plus its bottom margin, so it clears the margin too; for
        // example, height 120 and margin 16 give 136. The view is hidden only when the animation
        // ends.
        animateView(
            view = view,
            forced = forced,
            duration = 500L,
            targetAngle = 0f,
            targetAlpha = 1f,
            targetScale = 0f,
            targetX = 0f,
            targetY = (view.height + params.bottomMargin).toFloat(),
            endAction = { it.hideView() },
            animationInterpolator = accelerateDecelerateInterpolator
        )
    }

    fun show(view: View, forced: Boolean) {
        // Returns the view to Y 0 and full scale, and it is made visible at the start so the whole
        // movement can be seen.
        animateView(
            view = view,
            forced = forced,
            duration = 500L,
            targetAngle = 0f,
            targetAlpha = 1f,
            targetScale = 1f,
            targetX = 0f,
            targetY = 0f,
            startAction = { it.showView() },
            animationInterpolator = decelerateInterpolator
        )
    }
}
