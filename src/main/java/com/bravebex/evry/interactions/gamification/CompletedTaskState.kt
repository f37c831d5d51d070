package com.bravebex.evry.interactions.gamification

import androidx.annotation.Keep

/**
 * How many times a gamification task was completed for one day index; one per task id and index.
 */
@Keep
data class CompletedTaskState(
    val taskId: String,
    val taskIndex: Int,
    val count: Int
) {
    companion object {
        fun find(states: List<CompletedTaskState>, taskId: String, daysLeft: Int): CompletedTaskState? =
            states.firstOrNull { it.taskId == taskId && it.taskIndex == daysLeft }
    }
}
