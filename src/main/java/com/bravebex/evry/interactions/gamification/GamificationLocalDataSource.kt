/*
 * Keeps gamification progress in two stores: per-task completion counters in a database DAO, and a
 * promo flag, a map of started days and per-task string values in preferences. Updates to counters
 * and days are read-modify-write. The current collection is read through getCompletedTasks or
 * getStartedGamificationDays, changed in memory, and written back whole. Preference entries use
 * the companion keys, with task values keyed by a prefix plus the task id.
 */
package com.bravebex.evry.interactions.gamification

import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.local.BraveBexDatabase
import com.google.gson.Gson
import app.prefs.PreferencesProvider as SharedPreferencesProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class GamificationLocalDataSource(
    private val sharedPreferences: SharedPreferencesProvider,
    database: BraveBexDatabase
) {
    /**
     * Taken once from the database at construction and shared by every completed-task method.
     */
    private val completedTaskDao = database.completedTaskDao()

    private val gson by lazy(LazyThreadSafetyMode.NONE) {
        Gson()
    }

    fun isGamificationPromoShown(): Single<Boolean> =
        Single.fromCallable {
            sharedPreferences
                .get()
                .getBoolean(
                    KEY_PROMO_TUTORIAL_SHOWN,
                    false
                )
        }

    fun setGamificationPromoShown(isShown: Boolean): Completable = fromAction {
        sharedPreferences
            .get()
            .setBooleanProperty(
                KEY_PROMO_TUTORIAL_SHOWN,
                isShown
            )
    }

    // Increments the count of a matching task state or adds a new one with count 1.
    fun addCompletedTask(taskId: String, taskIndex: Int): Completable {
        return getCompletedTasks()
            .flatMapCompletable { completedTaskStates ->
                fromAction {
                    val tasksStates = completedTaskStates.toMutableList()
                    // A match needs both id and index. Example: with stored (a,0,2), adding (a,0)
                    // yields (a,0,3), while adding (a,1) appends (a,1,1).
                    val state = tasksStates.firstOrNull {
                        it.taskId == taskId && it.taskIndex == taskIndex
                    }
                    if (state != null) {
                        tasksStates.remove(state)
                        tasksStates.add(state.copy(count = state.count + 1))
                    } else {
                        tasksStates.add(CompletedTaskState(taskId, taskIndex, 1))
                    }
                    // Every state, changed or not, is handed to insertAll, not just the updated
                    // one.
                    completedTaskDao.insertAll(tasksStates)
                }
            }
    }

    fun getCompletedTasks(): Single<List<CompletedTaskState>> {
        return completedTaskDao
            .getAll()
    }

    fun observeCompletedTasks(): Observable<List<CompletedTaskState>> {
        return completedTaskDao
            .observeAll()
    }

    fun clearCompletedTasks(): Completable = fromAction {
        completedTaskDao
            .deleteAll()
    }

    fun addGamificationDay(day: Int, timestamp: Long): Completable {
        return getStartedGamificationDays()
            .flatMapCompletable { days ->
                fromAction {
                    val mutableDays = days.toMutableMap()
                    // Only the first timestamp per day is kept: with {1: 1000}, adding day 1 at
                    // 2000 writes nothing, while day 2 at 2000 stores {1: 1000, 2: 2000}.
                    if (mutableDays[day] == null) {
                        mutableDays[day] = timestamp
                        val daysJson = Gson().toJson(mutableDays)
                        sharedPreferences
                            .get()
                            .setStringProperty(KEY_STARTED_GAMIFICATION_DAYS, daysJson)
                    }
                }
            }
    }

    fun getStartedGamificationDays(): Single<Map<Int, Long>> {
        return Single
            .fromCallable {
                // A missing key falls back to the JSON of an empty map, which parses to an empty
                // result.
                val daysJson = sharedPreferences
                    .get()
                    .getStringProperty(
                        KEY_STARTED_GAMIFICATION_DAYS,
                        gson.toJson(emptyMap<Int, Long>())
                    )
                // The token keeps the full HashMap<Int, Long> type so Gson converts the JSON
                // object's string keys back to Int and its values to Long.
                val type = StartedDaysTypeToken().type
                // Malformed JSON, or a null from Gson that makes toMap throw, ends as an empty map
                // rather than an error.
                try {
                    gson.fromJson<HashMap<Int, Long>>(daysJson, type).toMap()
                } catch (e: Exception) {
                    emptyMap()
                }
            }
    }

    fun clearGamificationDays(): Completable = fromAction {
        // Writes the empty-map JSON instead of removing the key; getStartedGamificationDays reads
        // it the same as a missing entry.
        val daysJson = gson.toJson(emptyMap<Int, Long>())
        sharedPreferences
            .get()
            .setStringProperty(
                KEY_STARTED_GAMIFICATION_DAYS,
                daysJson
            )
    }

    /**
     * Each task gets its own entry: task id t1 is stored under the prefix followed by t1.
     */
    fun saveMainTaskCompleteValue(taskId: String, value: String) = fromAction {
        sharedPreferences
            .get()
            .setStringProperty(
                KEY_MAIN_TASK_COMPLETE_VALUE + taskId,
                value
            )
    }

    /**
     * Tasks with nothing saved yield the empty string default.
     */
    fun getMainTaskCompleteValue(taskId: String): Single<String> = Single.fromCallable {
        sharedPreferences
            .get()
            .getString(
                KEY_MAIN_TASK_COMPLETE_VALUE + taskId,
                ""
            ).toStringOrEmpty()
    }

    companion object {
        private const val KEY_PROMO_TUTORIAL_SHOWN = "KEY_PROMO_TUTORIAL_SHOWN"
        private const val KEY_STARTED_GAMIFICATION_DAYS = "KEY_STARTED_GAMIFICATION_DAYS"
        private const val KEY_MAIN_TASK_COMPLETE_VALUE = "KEY_MAIN_TASK_COMPLETE_VALUE_"
    }
}
