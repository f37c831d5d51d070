package com.bravebex.evry.interactions.gamification

import androidx.annotation.Keep
import androidx.room.Entity

/**
 * How many times a gamification task was completed for one day index; one row per task id and
 * index.
 */
@Keep
@Entity(tableName = "taskState", primaryKeys = ["taskId", "taskIndex"])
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
