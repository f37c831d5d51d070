/*
 * Shows a six-step special feed tutorial overlay. showStep stores the step and redraws the texts,
 * the visible views, the card's bottom margin and the container background. isFinWizeMode is
 * passed through to the click listeners, so each tap computes the next step from the stored step
 * and that flag via getNextStep. The result, which may be null, goes to onNextStepClickListener.
 * setMarginBottom and setBackground are the per-step layout helpers that displayStep calls.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SpecialFeedTutorialBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getDimensionPixelSize
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance

class SpecialFeedTutorialLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<SpecialFeedTutorialBinding>(context, attrs), SpecialFeedTutorialMvpView {
    /**
     * Set from outside. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BasicTutorialPresenter
    var onNextStepClickListener: ((TutorialStep?) -> Unit)? = null
    /**
     * Starts at Step1, but nothing is drawn until showStep runs.
     */
    private var tutorialStep: TutorialStep = TutorialStep.Step1

    override fun getViewBinding(): SpecialFeedTutorialBinding {
        return SpecialFeedTutorialBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun createPresenter(): BasicTutorialPresenter {
        return appInjector.getInstance(
            BasicTutorialPresenter::class,
        )
    }

    fun showStep(step: TutorialStep, isFinWizeMode: Boolean) {
        tutorialStep = step
        displayStep(isFinWizeMode)
    }

    private fun displayStep(isFinWizeMode: Boolean) {
        val title = context.getString(tutorialStep.titleResId)
        val disclaimer = context.getString(tutorialStep.disclaimerResId)
        withBinding {
            titleTextView.text = title
            disclaimerTextView.text = disclaimer
            // The lambdas capture isFinWizeMode from this call, so taps use the flag from the
            // latest showStep. The listeners are replaced on each redraw.
            tutorialContainer.setOnClickListener { onPrimaryClick(isFinWizeMode, it) }
            nextButton.setOnClickListener { onSecondaryClick(isFinWizeMode, it) }

            // Views are shared across steps: Step1 and Step2 both use step1View. On Step6,
            // step4View and step6ImageView are both visible while the other three are hidden.
            setViewVisible(step1View, tutorialStep is TutorialStep.Step1 || tutorialStep is TutorialStep.Step2)
            setViewVisible(step3ImageView, tutorialStep is TutorialStep.Step3)
            setViewVisible(step4View, tutorialStep is TutorialStep.Step4 || tutorialStep is TutorialStep.Step6)
            setViewVisible(step5ImageView, tutorialStep is TutorialStep.Step5)
            setViewVisible(step6ImageView, tutorialStep is TutorialStep.Step6)

            // Every branch sets both the margin and the background, so neither value carries over
            // from the previous step.
            when (tutorialStep) {
                TutorialStep.Step1 -> {
                    setMarginBottom(Dimen.extension_button_size)
                    setBackground(ColorResources.colorTransparent)
                }

                TutorialStep.Step2 -> {
                    setMarginBottom(Dimen.settings_permission_item_height)
                    setBackground(ColorResources.colorTransparent)
                }

                TutorialStep.Step3 -> {
                    setMarginBottom(Dimen.deckItemImageHeight)
                    setBackground(ColorResources.colorPermanentBlackAlpha40)
                }

                TutorialStep.Step4 -> {
                    setMarginBottom(Dimen.earning_settings_gradient_width)
                    setBackground(ColorResources.colorTransparent)
                }

                TutorialStep.Step5 -> {
                    setMarginBottom(Dimen.resource_item_image_cache_height)
                    setBackground(ColorResources.colorPermanentBlackAlpha40)

                    // Only Step5 and Step6 set the button text. Other steps keep whatever text the
                    // button already shows.
                    nextButton.text = context.getString(StringResourceIds.flat_awesome_button)
                }

                TutorialStep.Step6 -> {
                    setMarginBottom(Dimen.earning_settings_gradient_width)
                    setBackground(ColorResources.colorTransparent)

                    nextButton.text = context.getString(StringResourceIds.flat_finish_button)
                }
            }
        }
    }

    /**
     * A tap on the container and a tap on the next button give the same next step.
     */
    private fun onPrimaryClick(isFinWizeMode: Boolean, view: View) {
        onNextStepClickListener?.invoke(getNextStep(tutorialStep, isFinWizeMode))
    }

    private fun onSecondaryClick(isFinWizeMode: Boolean, view: View) {
        onNextStepClickListener?.invoke(getNextStep(tutorialStep, isFinWizeMode))
    }

    /**
     * Turns a color resource id into a color with context.getColor and applies it to the whole
     * container.
     */
    private fun setBackground(colorRes: Int) {
        withBinding {
            container.setBackgroundColor(context.getColor(colorRes))
        }
    }

    /**
     * Converts a dimension resource id to pixels and assigns the layout params again so that the
     * card is laid out anew. The cast requires the card's parent to give it margin params and
     * throws otherwise.
     */
    private fun setMarginBottom(marginRes: Int) {
        withBinding {
            tutorialCardView.layoutParams = (tutorialCardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = getDimensionPixelSize(marginRes)
            }
        }
    }
}
