/*
 * Declares the single call the level-up dialog takes, carrying the level, the coin reward and the
 * achievement's title, description and icon URL together.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.level

import com.arellomobile.mvp.MvpView

/**
 * The level-up congratulations dialog.
 */
interface LevelUpCongratsView : MvpView {
    fun showRewards(level: Int, coinsReward: Int, achievementTitle: String, achievementDescription: String, achievementIconUrl: String)
}
