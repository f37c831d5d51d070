/*
 * Frame layout that shows the AI subscription pitch. It fills in the trial disclaimer text and
 * forwards taps on the subscribe button to its presenter. It can get that presenter from the
 * injector-backed presenter provider.
 */
package com.bravebex.evry.ai.subscription.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.AiSubBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.PresenterProvider

class AiSubLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<AiSubBinding>(context, attrs), AiSubView {
    /**
     * Must be assigned before the subscribe button is tapped, or reading it throws.
     */
    lateinit var presenter: AiSubPresenter

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the disclaimer text and click listener are set again each time
        // the view rejoins a window.
        withBinding {
            trialTextView.text = String.format(
                context.getString(StringResourceIds.flat_ai_trial_disclaimer),
                "3"
            )
            subButton.setOnClickListener {
                presenter.onSubscribeClicked()
            }
        }
    }

    override fun getViewBinding(): AiSubBinding {
        return AiSubBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun createPresenter(): AiSubPresenter = PresenterProvider.getInstance(
        appInjector,
        AiSubPresenter::class
    )
}
