/*
 * Shows a two-step browser tutorial overlay. setTutorialStep stores the step and redraws the
 * title, the disclaimer, the step-specific views and the card position. A tap on the container or
 * on the next button asks getNextStep for the following step and passes it to
 * onNextStepClickListener, which can then call setTutorialStep again.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.binding.BrowserTutorialBinding
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance

class BrowserTutorialLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<BrowserTutorialBinding>(context, attrs), BrowserTutorialView {
    lateinit var presenter: BrowserTutorialPresenter
    /**
     * Receives Step2 after Step1 and null after Step2. While it is unset, taps do nothing.
     */
    var onNextStepClickListener: ((BrowserTutorialStep?) -> Unit)? = null
    /**
     * Starts at Step1, but nothing is drawn until setTutorialStep runs.
     */
    private var tutorialStep: BrowserTutorialStep = BrowserTutorialStep.Step1

    override fun getViewBinding(): BrowserTutorialBinding {
        return BrowserTutorialBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun createPresenter(): BrowserTutorialPresenter {
        return appInjector.getInstance(
            BrowserTutorialPresenter::class,
        )
    }

    fun setTutorialStep(step: BrowserTutorialStep) {
        this.tutorialStep = step
        displayStep()
    }

    private fun displayStep() {
        val title = context.getString(tutorialStep.titleResId)
        val disclaimer = context.getString(tutorialStep.disclaimerResId)
        withBinding {
            titleText.text = title
            disclaimerText.text = disclaimer
            // Listeners are set again on every redraw. They read tutorialStep when tapped, so they
            // always advance from the step on screen.
            tutorialContainer.setOnClickListener(::onPrimaryClick)
            nextButton.setOnClickListener(::onSecondaryClick)

            setViewVisible(stepOneImage, tutorialStep is BrowserTutorialStep.Step1)
            setViewVisible(stepTwoButton, tutorialStep is BrowserTutorialStep.Step2)

            if (tutorialStep is BrowserTutorialStep.Step2) {
                // Move the card so that it sits right above the second step's button
                val constraintSet = ConstraintSet()
                constraintSet.clone(rootLayout)
                // The top constraint is cleared first because a card pinned at both ends would sit
                // between them rather than right above the button.
                constraintSet.clear(tutorialCard.id, ConstraintSet.TOP)
                constraintSet.connect(tutorialCard.id, ConstraintSet.BOTTOM, stepTwoButton.id, ConstraintSet.TOP)
                constraintSet.applyTo(rootLayout)
            }
        }
    }

    private fun onPrimaryClick(view: View) {
        onNextStepClickListener?.invoke(getNextStep(tutorialStep))
    }

    private fun onSecondaryClick(view: View) {
        onNextStepClickListener?.invoke(getNextStep(tutorialStep))
    }
}
