/*
 * Binds the standard experience progress layout for ExperienceProgressView2. layoutResId names the
 * layout, and the three lazy properties look up its bar and its level labels by id.
 */
package com.bravebex.evry.presentation.gamification.experience.progressview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import com.bravebex.mobile.R

class ExperienceProgressView(
    context: Context, attrs: AttributeSet?
) : ExperienceProgressView2(context, attrs) {

    /**
     * The lookup runs on first access with no locking, so access must stay on one thread once the
     * layout exists. requireViewById throws if the id is missing.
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
        get() = R.layout.layout_experience_progress_view
}
