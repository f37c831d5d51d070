package model

import androidx.annotation.Keep
import androidx.room.Entity

/**
 * One leaderboard user as the server sends them. The current user's own entry is kept in a row of
 * its own beside the same user's place in the list.
 */
@Keep
@Entity(tableName = "Leader", primaryKeys = ["id", "isCurrentUser"])
data class LeaderEntry(
    val id: String,
    val name: String,
    val experience: Int,
    val isCurrentUser: Boolean = false
)
