package model

import androidx.annotation.Keep

/**
 * One leaderboard user as the server sends them. The current user's own entry comes as an entry of
 * its own beside the same user's place in the list.
 */
@Keep
data class LeaderEntry(
    val id: String,
    val name: String,
    val experience: Int,
    val isCurrentUser: Boolean = false
)
