package com.bravebex.evry.presentation.gamification

import com.bravebex.evry.model.remote.v4.LevelConfig
import levels.ExperienceLevels
import model.LeaderEntry

/**
 * Turns the cached leaders into ranked rows with their levels.
 */
object LeaderboardMerger {

    /**
     * Places follow experience, highest first. The current user's own entry comes last, with the
     * place of the same user in the list, or 0 when the list does not hold them.
     */
    fun merge(leaders: List<LeaderEntry>, levelConfigs: List<LevelConfig>): List<LeaderboardItem> {
        val ranked = leaders.filterNot { it.isCurrentUser }.sortedByDescending { it.experience }
            .mapIndexed { index, leader -> LeaderboardItem(leader, index + 1, ExperienceLevels.getLevel(levelConfigs, leader.experience)) }
        val currentUser = leaders.filter { it.isCurrentUser }.map { user ->
            LeaderboardItem(user, ranked.firstOrNull { it.user.id == user.id }?.rank ?: 0, ExperienceLevels.getLevel(levelConfigs, user.experience))
        }
        return ranked + currentUser
    }
}
