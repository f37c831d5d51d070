package com.bravebex.evry.presentation.gamification.experience.base

import com.arellomobile.mvp.MvpView
import com.bravebex.evry.model.local.entity.UserProfile

/**
 * A view showing the user's level, experience and progress towards the next level.
 */
interface ExperienceView : MvpView {
    fun updateLevel(level: Int, experience: Int, levelExperience: Int)
    fun updateProgress(progress: Int, levelExperience: Int)
    fun animateLevelChange(level: Int, experience: Int, levelExperience: Int, progress: Int, maxProgress: Int)
    fun animateExperienceGain(level: Int, experience: Int, levelExperience: Int, progress: Int, maxProgress: Int)
    fun showProfile(userProfile: UserProfile)
}
