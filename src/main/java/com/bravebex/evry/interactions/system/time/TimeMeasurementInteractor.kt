/*
 * Keeps per-key time totals in repository items, where a non-zero startTime marks a running
 * interval and duration holds finished time. Every read passes through loadItems, which settles
 * running intervals against the stored last action time and saves only when something changed;
 * getDuration and stopAll build on it. Updating the last action time moves the point that later
 * loads settle against.
 */
package com.bravebex.evry.interactions.system.time

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.toSingle
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.math.max

class TimeMeasurementInteractor(
    internal val timeProvider: CurrentTimeProvider,
    private val timeMeasurementRepository: TimeMeasurementRepository
) {

    /**
     * Example: duration 5000, startTime 1000 and now 4000 give 8000; an unknown key gives 0.
     */
    fun getDuration(key: String): Single<Long> {
        return loadItems().map {
            it.firstOrNull { it.key == key }?.let {
                if (it.startTime != 0L)  {
                    it.duration + timeProvider.getCurrentTimeMillis() - it.startTime
                } else {
                    it.duration
                }
            }.orDefault(0L)
        }
    }

    /**
     * Records now as the last action time only after the stopped list is saved.
     */
    fun stopAll(): Completable {
        return loadItems()
            .map { it.map { stopItem(it) } }
            .flatMapCompletable(timeMeasurementRepository::set)
            .andThen(updateLastActionTime())
    }

    /**
     * The Boolean in first picks between closing running intervals and capping, then restarting,
     * them.
     */
    private fun loadItems(): Single<List<TimeMeasurementItem>> {
        return timeMeasurementRepository.get()
            .map {
                var state = false
                val items = if (it.first) {
                    // Close running intervals at the last recorded action time
                    val lastActionTime = getLastActionTime()
                    // Example: startTime 1000, last action 4000 and duration 500 give 3500 and
                    // stop the item; max keeps later starts from subtracting.
                    if (lastActionTime > 0) {
                        it.second.map {
                            if (it.startTime != 0L) {
                                state = true
                                it.copy(
                                    duration = it.duration + max(0L, lastActionTime - it.startTime),
                                    startTime = 0L
                                )
                            } else {
                                it
                            }
                        }
                    } else {
                        it.second
                    }
                } else {
                    // Credit at most FAILSAFE_TIME_THRESHOLD since the last action and restart running intervals
                    val lastActionTime = getLastActionTime()
                    // Runs only when more than FAILSAFE_TIME_THRESHOLD has passed since the last
                    // action.
                    if (lastActionTime > 0 &&
                        lastActionTime + FAILSAFE_TIME_THRESHOLD < timeProvider.getCurrentTimeMillis()
                    ) {
                        it.second.map {
                            if (it.startTime != 0L) {
                                state = true
                                // Example: startTime 1000 and last action 50000 credit 30000
                                // (capped from 49000) and restart the item at now.
                                it.copy(
                                    duration =
                                    it.duration + (lastActionTime - it.startTime).coerceIn(0L, FAILSAFE_TIME_THRESHOLD),
                                    startTime = timeProvider.getCurrentTimeMillis()
                                )
                            } else {
                                it
                            }
                        }
                    } else {
                        it.second
                    }
                }
                Pair(state, items)
            }
            .flatMap {
                // Save only when an item was changed
                if (!it.first) {
                    it.second.toSingle()
                } else {
                    // Saves, then emits the same reconciled list.
                    timeMeasurementRepository.set(it.second).toSingleDefault(it.second)
                }
            }
    }

    private fun getLastActionTime(): Long {
        return timeMeasurementRepository.getLastTimeMeasurement()
    }

    /**
     * Example: duration 200, startTime 1000 and now 1500 give 700 with startTime 0; a stopped item
     * returns unchanged.
     */
    internal fun stopItem(item: TimeMeasurementItem): TimeMeasurementItem = if (item.startTime != 0L) {
        item.copy(
            duration = item.duration + timeProvider.getCurrentTimeMillis() - item.startTime,
            startTime = 0L
        )
    } else {
        item
    }

    internal fun updateLastActionTime(): Completable {
        return fromCallable2 {
            setLastActionTime(timeProvider.getCurrentTimeMillis())
        }
    }

    private fun setLastActionTime(time: Long) {
        timeMeasurementRepository.setLastTimeMeasurement(time)
    }

    companion object {
        /**
         * In milliseconds, like getCurrentTimeMillis: both the cap on credited time and the idle
         * gap that triggers it.
         */
        private const val FAILSAFE_TIME_THRESHOLD = 30000L
    }
}
