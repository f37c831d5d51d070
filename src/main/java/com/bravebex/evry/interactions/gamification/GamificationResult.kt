package com.bravebex.evry.interactions.gamification

/**
 * What completing a gamification task gave for a day.
 */
sealed class GamificationResult {
    data class Unavailable(val day: Int) : GamificationResult()
    data class InProgress(val day: Int) : GamificationResult()
    data class Rewarded(val day: Int) : GamificationResult()
    data class Failed(val day: Int) : GamificationResult()
    data object Disabled : GamificationResult()
}
