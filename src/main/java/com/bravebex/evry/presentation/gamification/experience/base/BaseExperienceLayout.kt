/*
 * Renders the level, experience, progress and avatar that an experience presenter pushes through
 * ExperienceView. Subclasses supply the concrete views through nullable getters, and each update
 * simply skips a view that is null. A level change runs in a fixed order: a shake animation on the
 * level text starts, its start fills the progress view and highlights the level, and its end
 * resets the background, pops the text's scale, replays the progress from zero and writes the new
 * level. An experience gain only animates the progress and writes the new level when that
 * animation finishes. The animation objects are created lazily once and reused on later calls.
 */
package com.bravebex.evry.presentation.gamification.experience.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.gamification.experience.progressview.ExperienceProgressView2
import com.bravebex.evry.presentation.progressbar.CircleProgressBar
import com.bravebex.flat.utils.ImageUrls
import com.bravebex.mobile.R
import com.squareup.picasso.Picasso
import com.bravebex.evry.model.local.entity.UserProfile
import image.CropCircleTransformation

abstract class BaseExperienceLayout<V : ViewBinding, P : BaseExperiencePresenter<out ExperienceView>>(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<V>(context, attrs), ExperienceView {

    /**
     * Each lazy here uses NONE, so it is built on first access with no synchronization.
     */
    private val levelTitle by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.flat_user_level_title)
    }

    /**
     * Passing true shares the set's decelerate interpolator with every child animation, and the
     * fill flags keep the last frame once the animation ends.
     */
    private val levelAnimationSet by lazy(LazyThreadSafetyMode.NONE) {
        AnimationSet(true).apply {
            interpolator = DecelerateInterpolator()
            fillAfter = true
            setFillEnabled(true)
        }
    }

    /**
     * This tilts the text from 0 to -3 degrees around its centre. With repeatCount 5 and REVERSE
     * it plays six passes that swing back and forth, which gives the shake.
     */
    private val levelAnimation by lazy(LazyThreadSafetyMode.NONE) {
        RotateAnimation(
            0f, -3f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            repeatCount = 5
            fillAfter = true
            repeatMode = Animation.REVERSE
        }
    }

    abstract var presenter: P

    abstract fun getLevelTextView(): TextView?
    abstract fun getExperienceTextView(): TextView?
    abstract fun getProfileImageView(): ImageView?
    abstract fun getProgressUploadBarView(): CircleProgressBar?
    abstract fun getExperienceProgressView(): ExperienceProgressView2?

    override fun afterInitLayout() {
        super.afterInitLayout()
        getProfileImageView()?.setOnClickListener(::onProfileClick)
    }

    /**
     * The level text joins the title string and the number, giving for example the title followed
     * by " 4" for level 4.
     */
    override fun updateLevel(level: Int, experience: Int, levelExperience: Int) {
        getLevelTextView()?.text = "$levelTitle $level"
        getExperienceProgressView()?.setLevel(level)
        getExperienceTextView()?.text = "$experience"
    }

    override fun updateProgress(progress: Int, levelExperience: Int) {
        getExperienceProgressView()?.showProgress(progress, levelExperience)
    }

    override fun animateLevelChange(
        level: Int,
        experience: Int,
        levelExperience: Int,
        progress: Int,
        maxProgress: Int
    ) {
        animateLevelProgress(level, experience, levelExperience, progress, maxProgress)
    }

    /**
     * updateLevel is passed as the completion callback, so the numbers only change once the
     * progress animation has finished.
     */
    override fun animateExperienceGain(
        level: Int,
        experience: Int,
        levelExperience: Int,
        progress: Int,
        maxProgress: Int
    ) {
        getExperienceProgressView()?.animateProgress(
            progress,
            maxProgress,
            ANIMATION_DURATION_MS,
            { updateLevel(level, experience, levelExperience) }
        )
    }

    /**
     * The upload progress bar is hidden first, and then the avatar is loaded for the profile id.
     */
    override fun showProfile(userProfile: UserProfile) {
        getProgressUploadBarView()?.let { progressBarView ->
            progressBarView.hideView()
        }

        val profileImage = ImageUrls.getImageUrl(userProfile.id, 0)
        val picassoImage = Picasso.get().load(profileImage)
        val placeholder = context.getDrawableById(R.drawable.ic_profile_placeholder)

        // If the placeholder drawable cannot be resolved, Picasso is told to use no placeholder
        // instead.
        if (placeholder != null) {
            picassoImage.placeholder(placeholder)
        } else {
            picassoImage.noPlaceholder()
        }
        // CropCircleTransformation makes the avatar round before it goes into the profile view.
        picassoImage
            .transform(CropCircleTransformation())
            .centerCrop()
            .fit()
            .noFade()
            .into(getProfileImageView())
    }

    protected fun animateLevelProgress(
        level: Int,
        experience: Int,
        levelExperience: Int,
        progress: Int,
        maxProgress: Int
    ) {
        // Calculate animation duration based on remaining progress
        val currentProgress = getExperienceProgressView()?.progress.orDefault(0)
        // Example: with maxProgress 150, current progress 90 and 1000 ms, this gives (150 - 90) *
        // 1000 / 150 = 400 ms, so less remaining progress means a quicker level-up.
        val duration = (maxProgress - currentProgress) * ANIMATION_DURATION_MS / maxProgress

        levelAnimation.apply {
            // Each of the six rotate passes lasts a fifth of the total. In the example above that
            // is 80 ms per pass.
            this.duration = duration / 5 // Shake animation duration
            // setAnimationListener replaces the previous listener, so only the values from the
            // most recent call reach the end callback.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // maxProgress goes in as the level argument, so the progress view is filled
                    // toward the full range of the current level over the computed duration.
                    highlightLevel(maxProgress, duration)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onLevelAnimationEnd(level, experience, levelExperience, progress, maxProgress)
                }

                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }

        // The set is created only once and kept, so this check stops the same rotate animation
        // from being added again on every level-up.
        if (!levelAnimationSet.animations.contains(levelAnimation)) {
            levelAnimationSet.addAnimation(levelAnimation)
        }
        getLevelTextView()?.startAnimation(levelAnimationSet)
    }

    /**
     * This is open so subclasses can change what follows the shake. Overriding it without calling
     * super skips the progress replay and the level update.
     */
    protected open fun onLevelAnimationEnd(
        level: Int,
        experience: Int,
        levelExperience: Int,
        progress: Int,
        maxProgress: Int
    ) {
        // The background goes back to normal before the new level's progress is replayed from zero
        // and the text is updated.
        resetLevelBackground()
        getExperienceProgressView()?.animateProgressFromStart(progress, maxProgress, ANIMATION_DURATION_MS)
        updateLevel(level, experience, levelExperience)
    }

    private fun highlightLevel(level: Int, progressDuration: Long) {
        // Update background
        getLevelTextView()?.background = ContextCompat.getDrawable(
            context,
            R.drawable.background_user_level_in_progress
        )

        // Start progress animation
        getExperienceProgressView()?.fillProgress(level, progressDuration)
    }

    private fun resetLevelBackground() {
        getLevelTextView()?.let { levelHintTextView ->
            levelHintTextView.background =
                ContextCompat.getDrawable(levelHintTextView.context, R.drawable.background_user_level)
            // ViewPropertyAnimator starts on its own. The text grows for 100 ms, and then
            // withEndAction shrinks it back, which gives a short pop.
            levelHintTextView.animate()
                .scaleX(1.1f)
                .scaleY(1.2f)
                .setDuration(100)
                .withEndAction { resetLevelScale(levelHintTextView) }
        }
    }

    private fun resetLevelScale(levelHintTextView: TextView) {
        levelHintTextView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(100)
    }

    private fun onProfileClick(view: View) {
        presenter.openProfile()
    }

    companion object {
        /**
         * This one value is the duration for filling the progress and the base that the level-up
         * duration is scaled from.
         */
        private const val ANIMATION_DURATION_MS = 1000L
    }
}
