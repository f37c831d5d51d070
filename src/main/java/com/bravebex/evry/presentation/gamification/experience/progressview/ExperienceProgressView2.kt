package com.bravebex.evry.presentation.gamification.experience.progressview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Experience bar between the current level and the next one. Subclasses name the layout, inflated
 * here, and the three views inside it.
 */
abstract class ExperienceProgressView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    abstract val experienceProgressBarView: ProgressBar
    abstract val levelFromTextView: TextView
    abstract val levelToTextView: TextView
    abstract val layoutResId: Int

    private var animator: ObjectAnimator? = null

    val progress: Int
        get() = experienceProgressBarView.progress

    init {
        inflate(context, layoutResId, this)
    }

    fun setLevel(level: Int) {
        levelFromTextView.text = "$level"
        levelToTextView.text = "${level + 1}"
    }

    fun showProgress(progress: Int, maxProgress: Int) {
        animator?.cancel()
        experienceProgressBarView.max = maxProgress
        experienceProgressBarView.progress = progress
    }

    /**
     * Moves the bar from where it stands to progress; onEnd runs once the bar is there.
     */
    fun animateProgress(progress: Int, maxProgress: Int, duration: Long, onEnd: () -> Unit) {
        animator?.cancel()
        experienceProgressBarView.max = maxProgress
        animator = ObjectAnimator.ofInt(experienceProgressBarView, "progress", this.progress, progress).apply {
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            start()
        }
    }

    fun animateProgressFromStart(progress: Int, maxProgress: Int, duration: Long) {
        showProgress(0, maxProgress)
        animateProgress(progress, maxProgress, duration) {}
    }

    /**
     * Fills the bar to maxProgress, as when a level is completed.
     */
    fun fillProgress(maxProgress: Int, duration: Long) {
        animateProgress(maxProgress, maxProgress, duration) {}
    }
}
