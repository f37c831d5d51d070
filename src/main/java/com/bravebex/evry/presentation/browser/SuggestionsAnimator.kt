package com.bravebex.evry.presentation.browser

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.AnimatorBase
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

internal class SuggestionsAnimator : AnimatorBase() {

    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    fun hide(view: View, forced: Boolean) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams

        animateView(
            view = view,
            forced = forced,
            duration = 500L,
            keepAliveAlpha = 0f,
            targetAlpha = 1f,
            keepAliveScale = 0f,
            keepAliveTranslation = 0f,
            targetTranslation = (view.height + params.bottomMargin).toFloat(),
            afterListener = { it.hideView() },
            interpolator = accelerateDecelerateInterpolator
        )
    }

    fun show(view: View, forced: Boolean) {
        animateView(
            view = view,
            forced = forced,
            duration = 500L,
            keepAliveAlpha = 0f,
            targetAlpha = 1f,
            keepAliveScale = 1f,
            keepAliveTranslation = 0f,
            targetTranslation = 0f,
            beforeListener = { it.showView() },
            interpolator = decelerateInterpolator
        )
    }
}
