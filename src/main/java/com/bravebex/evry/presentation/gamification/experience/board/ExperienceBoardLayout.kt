/*
 * Shows the experience board as a custom view that inflates its own binding and passes the shared
 * progress, upload, experience, level and profile-image views to the base layout through nullable
 * getters. Taps on four buttons go to the presenter. The presenter replies through the view
 * interface: it toggles the level-reward button and pushes level updates. Each level update runs
 * the base handling first and then rewrites the description line with the current and maximum
 * experience. All binding access uses safe calls, so updates that arrive while binding is null do
 * nothing.
 */
package com.bravebex.evry.presentation.gamification.experience.board

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.gamification.experience.base.BaseExperienceLayout
import com.bravebex.evry.presentation.gamification.experience.progressview.ExperienceProgressView2
import com.bravebex.evry.presentation.progressbar.CircleProgressBar
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import databinding.ExperienceBoardBinding
import di.getInstance

class ExperienceBoardLayout(
    context: Context,
    attrs: AttributeSet
) : BaseExperienceLayout<ExperienceBoardBinding, ExperienceBoardPresenter>(
        context,
        attrs
    ),
    ExperienceBoardView {

    /**
     * The colour is resolved on first use, not at construction. LazyThreadSafetyMode.NONE skips
     * synchronization, so this must only be read from one thread.
     */
    private val experienceColor by lazy(LazyThreadSafetyMode.NONE) {
        this.context.colorToHex(R.color.textColorPrimary)
    }

    override fun getViewBinding(): ExperienceBoardBinding =
        ExperienceBoardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is read only inside the click listeners below. If a tap arrives before the presenter is
     * assigned, it throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ExperienceBoardPresenter

    override fun getExperienceProgressView(): ExperienceProgressView2? = binding?.experienceProgressView

    override fun getProgressUploadBarView(): CircleProgressBar? = binding?.progressUploadBarView

    override fun getExperienceTextView(): TextView? = binding?.experienceTextView

    override fun getLevelTextView(): TextView? = binding?.levelTextView

    override fun getProfileImageView(): ImageView? = binding?.profileImageView

    fun providePresenter() = appInjector.getInstance(ExperienceBoardPresenter::class)

    override fun initLayout() {
        super.initLayout()

        withBinding {
            collectibilitiesView.setOnClickListener { presenter.onCollectibilitiesClicked() }
            helpView.setOnClickListener { presenter.onHelpClicked() }
            levelRewardView.setOnClickListener { presenter.onLevelRewardClicked() }
            guideView.setOnClickListener { presenter.onGuideClicked() }
        }
    }

    override fun setLevelForRewardVisibility(visible: Boolean) {
        binding
            ?.levelRewardView
            ?.setViewVisible(visible)
    }

    override fun updateLevel(
        level: Int,
        currentExperience: Int,
        maxLevelExperience: Int
    ) {
        // The base layout updates the shared progress and level views, and this layout then adds
        // its own description line.
        super.updateLevel(level, currentExperience, maxLevelExperience)
        showLevelDescription(currentExperience, maxLevelExperience)
    }

    private fun showLevelDescription(
        currentExperience: Int,
        maxLevelExperience: Int
    ) {
        // Placeholders are filled by plain string replacement before fromHtml parses the markup,
        // so the colour hex ends up inside the HTML. For example, current 120 and max 500 turn
        // %currentExperience% into 120 and %maxLevelExperience% into 500. A placeholder missing
        // from the resource is simply left unchanged.
        binding
            ?.levelDescriptionTextView
            ?.text = TextFormatter.fromHtml(
            context
                .getString(R.string.flat_experience_board_level_description)
                .replace("%experienceTextColor%", experienceColor)
                .replace("%currentExperience%", "$currentExperience")
                .replace("%maxLevelExperience%", "$maxLevelExperience")
        )
    }
}
