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

    fun animateShow(view: View, forced: Boolean = false) {
        animateView(
            view = view,
            forced = forced,
            duration = 150L,
            rotation = 0f,
            scale = 1f,
            alpha = 1f,
            translationX = 0f,
            translationY = 0f,
            onStartAnimated = { it.showView() },
            interpolator = showInterpolator,
        )
    }

    fun animateHide(view: View, forced: Boolean = false) {
        // Throws ClassCastException unless the view sits in a ConstraintLayout. Hiding slides the
        // view down by its height plus bottom margin, e.g. 56 + 16 = 72 px, while it fades out.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        animateView(
            view = view,
            forced = forced,
            duration = 150L,
            rotation = 0f,
            scale = 1f,
            alpha = 0f,
            translationX = 0f,
            translationY = (view.height + params.bottomMargin).toFloat(),
            onEndAnimated = { it.hideView() },
            interpolator = hideInterpolator,
        )
    }

    companion object;
}
