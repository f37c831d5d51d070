/*
 * Shows the congratulations screen for an experience reward. The layout inflates its binding,
 * hands the experience, level, profile and progress widgets to its base class through the getter
 * overrides, and forwards taps to two optional callbacks. A caller passes the reward amount
 * through setRewardExperience, which goes straight to the presenter.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.xp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.evry.presentation.gamification.experience.base.BaseExperienceLayout
import com.bravebex.evry.presentation.gamification.experience.progressview.ExperienceProgressView2
import com.bravebex.evry.presentation.progressbar.CircleProgressBar
import databinding.GamificationCongratsBinding
import di.PresenterProvider

class GamificationCongratsLayout(
    context: Context,
    attrs: AttributeSet,
) : BaseExperienceLayout<GamificationCongratsBinding, GamificationCongratsPresenter>(context, attrs) {

    /**
     * Both callbacks may stay null, in which case the matching tap does nothing.
     */
    var onCloseListener: (() -> Unit)? = null
    var onActionClickedListener: (() -> Unit)? = null

    override fun getViewBinding(): GamificationCongratsBinding =
        GamificationCongratsBinding.inflate(LayoutInflater.from(context), this, true)

    val closeImageView: ImageView?
        get() = binding?.closeImageView

    override fun getExperienceTextView(): TextView? = binding?.experienceTextView

    override fun getLevelTextView(): TextView? = binding?.levelTextView

    override fun getProfileImageView(): ImageView? = binding?.profileImageView

    override fun getProgressUploadBarView(): CircleProgressBar? = binding?.progressUploadBarView

    override fun getExperienceProgressView(): ExperienceProgressView2? = binding?.experienceProgressView

    /**
     * Being lateinit, the presenter must be assigned before setRewardExperience runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: GamificationCongratsPresenter

    fun injectPresenter(): GamificationCongratsPresenter =
        PresenterProvider.getInstance(appInjector, GamificationCongratsPresenter::class)

    override fun initLayout() {
        super.initLayout()
        withBinding {
            // Registered on the layout itself, so a tap anywhere fires onActionClickedListener,
            // except on the close icon, whose own listener takes the click.
            setOnClickListener {
                onActionClickedListener?.invoke()
            }
            closeImageView.setOnClickListener {
                onCloseListener?.invoke()
            }
        }
    }

    /**
     * Only forwards the amount; all loading and animation happen in the presenter.
     */
    fun setRewardExperience(rewardExperience: Int){
        presenter.setRewardExperience(rewardExperience)
    }
}
