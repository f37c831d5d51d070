/*
 * Stores the level, coin reward and achievement texts through its setters. When the first view
 * attaches, it pushes them to the view in a single showRewards call.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.level

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

/**
 * Holds the reached level and its rewards, set by the dialog before the view attaches, and shows
 * them once.
 */
class LevelUpCongratsPresenter(
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<LevelUpCongratsView>(errorHandler) {

    /**
     * Until they are set, the level and reward are 0 and the achievement texts are empty, and
     * showRewards receives these defaults if a setter is skipped.
     */
    private var level = 0
    private var coinsReward = 0
    private var achievementTitle = ""
    private var achievementDescription = ""
    private var achievementIconUrl = ""

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setCoinsReward(coinsReward: Int) {
        this.coinsReward = coinsReward
    }

    fun setAchievementTitle(achievementTitle: String) {
        this.achievementTitle = achievementTitle
    }

    fun setAchievementDescription(achievementDescription: String) {
        this.achievementDescription = achievementDescription
    }

    fun setAchievementIconUrl(achievementIconUrl: String) {
        this.achievementIconUrl = achievementIconUrl
    }

    /**
     * Setters called after this point change the fields but the view never sees the new values,
     * since showRewards runs only here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showRewards(level, coinsReward, achievementTitle, achievementDescription, achievementIconUrl)
    }
}
