package com.bravebex.evry.presentation.gamification

import model.LeaderEntry

/**
 * A leaderboard row: the user, their place (1 is first; 0 when the place is unknown) and the level
 * their experience reaches.
 */
data class LeaderboardItem(
    val user: LeaderEntry,
    val rank: Int,
    val level: Int
)
