package com.bravebex.evry.presentation.gamification.experience.board

import com.bravebex.evry.presentation.gamification.experience.base.ExperienceView

/**
 * The experience board: the level views plus the level-reward entry.
 */
interface ExperienceBoardView : ExperienceView {
    fun setLevelForRewardVisibility(visible: Boolean)
}
