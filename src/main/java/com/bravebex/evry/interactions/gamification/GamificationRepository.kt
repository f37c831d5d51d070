/*
 * Decides which gamification tasks a user sees and which still need doing, and stores task
 * progress. Most methods pass straight through to the local data source. The two list methods
 * fetch the stored completed-task states and the current offers in parallel on the io scheduler.
 * They then filter the static task registry, first by limitation rules and then, for available
 * tasks, by pending status. The chat, spaces and social limit flags are read once and cached for
 * the repository's lifetime, so every limitation check in one instance uses the same values.
 */
package com.bravebex.evry.interactions.gamification

import com.bravebex.evry.extensions.isSocialLimitEnabled
import com.bravebex.evry.extensions.isSpacesLimitEnabled
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.core.scheduling.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import offers.EmptyOffer
import com.bravebex.evry.model.data.Offer

class GamificationRepository(
    private val localDataSource: GamificationLocalDataSource,
    private val settingsInteractor: SettingsInteractor,
    private val offerInteractor: OfferInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider
) {
    /**
     * Evaluated on first access and then kept, so a later change to the setting is not seen by
     * this instance. NONE mode adds no locking around that first evaluation.
     */
    private val chatLimited by lazy(LazyThreadSafetyMode.NONE) {
        settingsInteractor.isChatLimitEnabled()
    }

    private val spacesLimited by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isSpacesLimitEnabled()
    }

    private val socialLimited by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isSocialLimitEnabled()
    }

    fun observeLimitEnabled(): Single<Boolean> =
        localDataSource.observeLimitEnabled()

    fun setTasksActive(active: Boolean): Completable =
        localDataSource.setGamificationPromoShown(active)

    fun saveTaskTime(day: Int, millis: Long): Completable =
        localDataSource.addGamificationDay(day, millis)

    fun markTaskCompleted(taskId: String, parentDay: Int): Completable =
        localDataSource.addCompletedTask(taskId, parentDay)

    fun setTaskValue(taskId: String, value: String): Completable =
        localDataSource.saveMainTaskCompleteValue(taskId, value)

    fun getTaskValue(taskId: String): Single<String> =
        localDataSource.getMainTaskCompleteValue(taskId)

    fun resetTasks(): Completable =
        localDataSource.clearCompletedTasks()

    fun resetProgress(): Completable =
        localDataSource.clearGamificationDays()

    fun getStoredTimestamp(): Single<Long> =
        settingsInteractor.getTimestamp(false)

    fun getTaskTimestamps(): Single<Map<Int, Long>> =
        localDataSource.getStartedGamificationDays()

    fun observeTaskStates(): Observable<List<CompletedTaskState>> =
        localDataSource.observeCompletedTasks()

    /**
     * Zip waits for both sources to succeed, and an error from either fails the whole Single. Each
     * task that survives the limitation filter is paired with its stored state for the given day
     * before conversion.
     */
    fun observeTaskDisplayStates(daysLeft: Int): Single<List<GamificationTask>> =
        Single.zip(
            localDataSource.getCompletedTasks().subscribeOn(schedulers.io()),
            offerInteractor.getOffers().subscribeOn(schedulers.io()),
        ) { taskStates, offers ->
            taskStates to offers
        }.map { (taskStates, offers) ->
            TaskRegistry.getAllTasks()
                .filterNot { isTaskLimited(it, daysLeft, offers) }
                .map {
                    it.toGamificationTask(
                        daysLeft = daysLeft,
                        state = CompletedTaskState.find(
                            states = taskStates,
                            taskId = it.id,
                            daysLeft = daysLeft,
                        ),
                    )
                }
        }

    /**
     * Uses the same fetch and limitation filter as observeTaskDisplayStates, but keeps only tasks
     * that are available and not yet completed for the day. It returns the raw events rather than
     * display models.
     */
    fun observeAvailableTasks(daysLeft: Int): Single<List<GamificationEvent>> =
        Single.zip(
            localDataSource.getCompletedTasks().subscribeOn(schedulers.io()),
            offerInteractor.getOffers().subscribeOn(schedulers.io()),
        ) { taskStates, offers ->
            taskStates to offers
        }.map { (taskStates, offers) ->
            TaskRegistry.getAllTasks()
                .filterNot { isTaskLimited(it, daysLeft, offers) }
                .filter { isTaskPending(it, daysLeft, taskStates) }
        }

    /**
     * The fallback config's own day stands in for daysLeft. The given task is recorded as
     * completed only when the fallback applies; otherwise nothing is written and the Completable
     * finishes at once.
     */
    fun completeTaskIfEligible(
        fallbackConfig: FallbackConfig,
        task: GamificationEvent,
        offers: List<Offer>
    ): Completable {
        val daysLeft = fallbackConfig.day

        return if (isFallbackApplicable(fallbackConfig, daysLeft, offers)) {
            markTaskCompleted(task.id, daysLeft)
        } else {
            Completable.complete()
        }
    }

    /**
     * The stored state is matched by task id and day. A task with no matching state is judged by
     * isCompleted with whatever find returns for it.
     */
    fun isTaskPending(task: GamificationEvent, daysLeft: Int, taskStates: List<CompletedTaskState>): Boolean =
        task.isAvailable(daysLeft) &&
            !task.isCompleted(
                daysLeft = daysLeft,
                state = CompletedTaskState.find(
                    states = taskStates,
                    taskId = task.id,
                    daysLeft = daysLeft,
                ),
            )

    fun isFallbackApplicable(fallbackConfig: FallbackConfig, daysLeft: Int, offers: List<Offer>): Boolean {
        val fallback = fallbackConfig.fallbackTask
        // Applicable as soon as any config of the fallback task meets its limitation. The configs
        // are checked in order and the check stops at the first match.
        return fallback.configs.any { taskConfig ->
            when (taskConfig.limitationType) {
                // The offer of the fallback task's first offer config must be missing from the offers
                LimitationType.Offer ->
                    !offers.map { it.id }
                        .contains(
                            (fallbackConfig.fallbackTask.configs.firstOrNull { it is OfferConfig } as? OfferConfig)
                                ?.offerId
                                .orDefault(EmptyOffer.create().id)
                        )

                // Both conditions must hold: the global chat limit is on, and the fallback task
                // itself declares a Chat limitation for this day.
                LimitationType.Chat -> isChatLimited() && fallback.hasLimitation(daysLeft, taskConfig.limitationType)
                LimitationType.Spaces -> isSpacesLimited() && fallback.hasLimitation(daysLeft, taskConfig.limitationType)
                LimitationType.Social -> isSocialLimited() && fallback.hasLimitation(daysLeft, taskConfig.limitationType)
                // Either the social or the chat flag is enough, but the fallback task must still
                // declare the combined SocialOrChat limitation for the day.
                LimitationType.SocialOrChat -> (isSocialLimited() || isChatLimited()) &&
                        fallback.hasLimitation(daysLeft, taskConfig.limitationType)

                LimitationType.SocialOrSpaces -> (isSocialLimited() || isSpacesLimited()) &&
                        fallback.hasLimitation(daysLeft, taskConfig.limitationType)

                else -> false
            }
        }
    }

    // A task is hidden when one of its configs for the given day hits its limitation
    private fun isTaskLimited(task: GamificationEvent, daysLeft: Int, offers: List<Offer>): Boolean =
        task.configs.any {
            // Configs for other days never hide the task, so a task is judged only by the configs
            // matching daysLeft.
            if (it.day == daysLeft) {
                val limitationType = it.limitationType
                when {
                    limitationType == LimitationType.Offer -> isLimitedByConfig(
                        isEnabled = run {
                            // An OfferConfig is checked against its own offerId. Any other config
                            // is read as a FallbackConfig, and the first OfferConfig inside its
                            // fallback task is checked instead. The result is passed through
                            // isTrue().
                            val offerConfig = it as? OfferConfig
                            offerConfig?.let {
                                !offers.map { it.id }.contains(offerConfig.offerId)
                            }
                                ?: (it as FallbackConfig).fallbackTask.configs
                                    .firstOrNull { config -> config is OfferConfig }
                                    ?.let { config ->
                                        !offers.map { it.id }.contains((config as OfferConfig).offerId)
                                    }.isTrue()
                        },
                        config = it,
                        daysLeft = daysLeft,
                        limitationType = limitationType,
                    )

                    // With the chat limit on, a plain chat config hides the task. With the limit
                    // off, the task is hidden only when the config is a FallbackConfig whose
                    // fallback task has a Chat limitation for this day.
                    limitationType == LimitationType.Chat -> isLimitedByConfig(
                        isChatLimited(),
                        it,
                        daysLeft,
                        limitationType
                    )

                    limitationType == LimitationType.Spaces -> isLimitedByConfig(
                        isSpacesLimited(),
                        it,
                        daysLeft,
                        limitationType
                    )

                    limitationType == LimitationType.Social -> isLimitedByConfig(
                        isSocialLimited(),
                        it,
                        daysLeft,
                        limitationType
                    )

                    // The combined type counts as enabled when either flag is on. The two-way rule
                    // of isLimitedByConfig is then applied to that combined value.
                    limitationType == LimitationType.SocialOrChat -> isLimitedByConfig(
                        isSocialLimited() || isChatLimited(),
                        it,
                        daysLeft,
                        limitationType
                    )

                    limitationType == LimitationType.SocialOrSpaces -> isLimitedByConfig(
                        isSocialLimited() || isSpacesLimited(),
                        it,
                        daysLeft,
                        limitationType
                    )

                    else -> false
                }
            } else {
                false
            }
        }

    /**
     * Reads the cached lazy value, so the first call fixes the result for all later calls.
     */
    private fun isChatLimited(): Boolean =
        chatLimited

    private fun isSpacesLimited(): Boolean =
        spacesLimited

    private fun isSocialLimited(): Boolean =
        socialLimited

    // Limited configs are dropped when the limit is on; fallback configs are dropped when it is off
    fun isLimitedByConfig(
        isEnabled: Boolean,
        config: TaskConfig,
        daysLeft: Int,
        limitationType: LimitationType
    ): Boolean =
        (!isEnabled && config is FallbackConfig && config.fallbackTask.hasLimitation(daysLeft, limitationType)) ||
            (isEnabled && config !is FallbackConfig)
}
