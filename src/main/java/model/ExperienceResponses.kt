package model

/**
 * The ranked leaders and the signed-in user's own entry.
 */
data class LeaderboardResponse(
    val leaders: List<LeaderEntry>,
    val currentUser: LeaderEntry
)

/**
 * The signed-in user's total experience.
 */
data class UserExperienceResponse(
    val experience: Int
)
