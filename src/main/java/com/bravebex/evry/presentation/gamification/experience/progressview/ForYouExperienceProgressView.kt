/*
 * Binds the for-you variant of the experience progress layout for ExperienceProgressView2. Only
 * layoutResId differs from the standard view, so this layout must hold the same three ids.
 */
package com.bravebex.evry.presentation.gamification.experience.progressview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import com.bravebex.mobile.R

class ForYouExperienceProgressView(
    context: Context,
    attrs: AttributeSet?,
) : ExperienceProgressView2(context, attrs) {

    /**
     * The lookup runs on first access without synchronization, and requireViewById throws if the
     * chosen layout lacks the id.
     */
    override val experienceProgressBarView: ProgressBar by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.experienceProgressBarView)
    }

    override val levelFromTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.levelFromTextView)
    }

    override val levelToTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.levelToTextView)
    }

    override val layoutResId: Int
        get() = R.layout.layout_experience_progress_view_for_you
}
