/*
 * Hooks the views of the experience bar layout into the shared experience layout logic and sends
 * taps to the presenter. Each base-class getter returns one view from the binding. The base class
 * then uses these views to show the level, experience, avatar and progress. Taps on the action
 * text go to onTextClicked, and taps anywhere else on the bar go to onLayoutClicked.
 */
package com.bravebex.evry.presentation.gamification.experience.bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bravebex.evry.presentation.gamification.experience.base.BaseExperienceLayout
import com.bravebex.evry.presentation.gamification.experience.progressview.ForYouExperienceProgressView
import com.bravebex.evry.presentation.progressbar.CircleProgressBar
import android.widget.ImageView
import android.widget.TextView
import databinding.ExperienceBarBinding
import experiencebar.ExperienceBarPresenter
import di.getInstance

class ExperienceBarLayout(
    context: Context,
    attrs: AttributeSet
) : BaseExperienceLayout<ExperienceBarBinding, ExperienceBarPresenter>(context, attrs) {

    /**
     * This is lateinit, so it must be assigned before any click handler runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ExperienceBarPresenter

    /**
     * Inflating with attachToParent set to true makes the bound views direct children of this
     * layout.
     */
    override fun getViewBinding(): ExperienceBarBinding =
        ExperienceBarBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getLevelTextView(): TextView? = binding?.levelTextView

    override fun getExperienceTextView(): TextView? = binding?.experienceTextView

    override fun getProfileImageView(): ImageView? = binding?.profileImageView

    override fun getProgressUploadBarView(): CircleProgressBar? = binding?.progressUploadBarView

    override fun getExperienceProgressView(): ForYouExperienceProgressView? = binding?.experienceProgressView

    fun createPresenter(): ExperienceBarPresenter =
        getInstance(appInjector, ExperienceBarPresenter::class)

    /**
     * The super call comes first so the listeners set up by the base class stay in place next to
     * the ones added here.
     */
    override fun setupListeners() {
        super.setupListeners()

        binding?.actionTextView?.setOnClickListener(::onTextClick)
        // The action text has its own click listener and consumes its own taps, so this
        // whole-layout listener only gets taps that land elsewhere in the bar.
        setOnClickListener(::onLayoutClick)
    }

    private fun onLayoutClick(view: View) {
        presenter.onLayoutClicked()
    }

    private fun onTextClick(view: View) {
        presenter.onTextClicked()
    }
}
