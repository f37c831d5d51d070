package model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One leaderboard user as the server ranks them, cached one row per user id.
 */
@Keep
@Entity(tableName = "Leader")
data class LeaderEntry(
    @PrimaryKey val id: String,
    val name: String,
    val experience: Int,
    val isCurrentUser: Boolean = false
)
