/*
 * Runs a daily reward game on top of offers. It works out the active game day from stored start
 * timestamps, marks tasks done for that day, and claims the day's offer once no tasks remain.
 * Timer-driven tasks flow from the time-measurement stream through a time-reached check into
 * completeTask, after which that task's timer is reset. completeTask checks canUseGamification,
 * whether the task is enabled for the day and whether a matching offer exists. It then records
 * completion according to the task's config kind and asks getDayReward whether to pay out.
 * Remote-config flags are read once per instance, while settings flags are reread on every access.
 */
package com.bravebex.evry.interactions.gamification

import com.bravebex.evry.extensions.gameDayIntervalConfig
import com.bravebex.evry.extensions.isGamificationLimited
import com.bravebex.evry.extensions.isMoneyEnabled
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.gamification.experience.ExperienceInterator
import com.bravebex.evry.interactions.offers.OfferTypeMatcher
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.time.TimeMeasurementInteractor
import com.bravebex.evry.presentation.achevements.congrats.SelectChatsView
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import comments.Comment
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import com.bravebex.evry.model.data.EMPTY_OFFER
import com.bravebex.evry.model.data.Offer
import offers.getGamificationDay
import app.core.scheduling.SchedulerProvider

/**
 * Keeps no game progress of its own: days, start timestamps, completed tasks and task values all
 * live in the repository, so every result depends on what that repository has stored.
 */
class GamificationInteractor(
    private val offerInteractor: OfferInteractor,
    private val userMessageInteractor: SelectChatsView,
    private val settingsInteractor: SettingsInteractor,
    private val experienceInteractor: ExperienceInterator,
    private val gamificationRepository: GamificationRepository,
    private val timeMeasurementInteractor: TimeMeasurementInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider
) {
    /**
     * Evaluated on first read and then fixed for this instance, so later remote-config changes are
     * not seen until a new interactor is created.
     */
    private val isGamificationLimitedRemote: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isGamificationLimited()
    }
    private val isRemoteMoneyEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isMoneyEnabled()
    }
    /**
     * Length of one game day, added directly to a stored start timestamp in
     * getActiveGamificationDay, so it must use the same unit as those timestamps.
     */
    private val timeIntervalForOneGameDay: Float by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.gameDayIntervalConfig
    }
    /**
     * Reread from settings on every access, so a settings change takes effect on the next check
     * without rebuilding the interactor.
     */
    private val isPrefsLimited: Boolean
        get() {
            return settingsInteractor.settings.isLimited
        }

    private val isGamificationLimited: Boolean
        get() {
            return isGamificationLimitedRemote
        }
    private val isFlagEnabled: Boolean
        get() {
            return settingsInteractor.settings.isFlagEnabled
        }

    /**
     * Each browsing-time tick is checked against the day's Browsing requirement; once it is
     * reached, the task is completed and the timer reset, and the stream emits true, otherwise
     * false.
     */
    fun observeBrowsingTime(): Observable<Boolean> {
        return timeMeasurementInteractor.observeTime(GamificationEvent.Browsing.id)
            .flatMap { time: Long ->
                onBrowsingTimerTick(this, time)
            }
            .flatMap { isMatchCondition: Boolean ->
                onBrowsingCondition(this, isMatchCondition)
            }
    }

    private fun onBrowsingCondition(interactor: GamificationInteractor, isMatchCondition: Boolean): Observable<Boolean> {
        return (if (isMatchCondition) {
            // The reset runs after any non-error result, including Unavailable or Disabled.
            // Because errors become false inside this inner single, a failed completion does not
            // end the outer timer stream.
            interactor.completeTask(GamificationEvent.Browsing)
                .flatMap { onBrowsingRecorded(interactor, it) }
                .onErrorReturnItem(false)
        } else {
            false.toSingle()
        }).toObservable()
    }

    private fun onBrowsingRecorded(interactor: GamificationInteractor, it: GamificationResult): SingleSource<Boolean> {
        return interactor.timeMeasurementInteractor.resetTime(GamificationEvent.Browsing.id)
            .toSingleDefault(true)
    }

    private fun onBrowsingTimerTick(interactor: GamificationInteractor, time: Long): Observable<Boolean> {
        FdLog.debug(TAG, "observeBrowsingTimer time:$time")
        // An empty url makes isTaskTimeReached skip the URL filter, so only the day's time limit
        // and required time decide.
        return interactor.isTaskTimeReached(GamificationEvent.Browsing, time, "").toObservable()
    }

    /**
     * Same pipeline as observeBrowsingTime but for any task, with the page url checked against
     * that task's filter for the active day.
     */
    fun observeTaskTime(task: GamificationEvent, url: String): Observable<Boolean> {
        return timeMeasurementInteractor.observeTime(task.id)
            .flatMap { time: Long ->
                FdLog.debug(TAG, "observeTaskTimer time:$time task:" + task.id)
                isTaskTimeReached(task, time, url).toObservable()
            }
            .flatMap { isMatchCondition: Boolean ->
                onTaskCondition(this, task, isMatchCondition)
            }
    }

    private fun onTaskCondition(interactor: GamificationInteractor, task: GamificationEvent, it: Boolean): Observable<Boolean> {
        return if (it) {
            interactor.completeTask(task)
                .flatMap { recordTaskTime(interactor, task, it) }
                .onErrorReturnItem(false)
        } else {
            false.toSingle()
        }.toObservable()
    }

    private fun recordTaskTime(interactor: GamificationInteractor, task: GamificationEvent, it: GamificationResult): SingleSource<Boolean> {
        return interactor.timeMeasurementInteractor.resetTime(task.id).toSingleDefault(true)
    }

    /**
     * clearCompletedTasks is subscribed only after clearDays completes, and it is skipped if
     * clearDays fails.
     */
    fun clearCompletedTasks(): Completable {
        return gamificationRepository.clearDays()
            .andThen(gamificationRepository.clearCompletedTasks())
    }

    /**
     * Completes WriteComment only when the active day's config for it is an OfferConfig and the
     * comment satisfies that config. In every other case it completes without recording anything.
     */
    fun completeComment(url: String, comment: Comment, isBulk: Boolean): Completable {
        return getActiveGamificationDay()
            .flatMapCompletable { day: Int ->
                val taskConfig = GamificationEvent.WriteComment
                    .configs
                    .firstOrNull { it.day == day }
                if (taskConfig == null || !(taskConfig is OfferConfig)) {
                    return@flatMapCompletable Completable.complete()
                }
                // All three must hold: the approval check, then the text check, then the url
                // match. For example, with isTextRequired true, the text "nice" and isBulk true,
                // the text check fails and nothing is recorded.
                if ((!(taskConfig as OfferConfig).isApprovalRequired || comment.isApproved) &&
                    (!taskConfig.isTextRequired || comment.text.length > 0 && !isBulk) &&
                    taskConfig.matchesUrl(url)
                ) {
                    completeTask(GamificationEvent.WriteComment)
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
    }

    fun setGamificationActive(dismissForever: Boolean): Completable {
        return gamificationRepository.saveGamificationState(dismissForever)
    }

    /**
     * Fetches the day's offer and the tasks still open for that day in parallel on the io
     * scheduler. An empty offer gives Unavailable. An empty task list means everything is done, so
     * the offer is claimed and Rewarded is returned; otherwise the result is InProgress.
     */
    fun getDayReward(day: Int): Single<GamificationResult> {
        return Single.zip(
            getOfferForDay(day).subscribeOn(schedulers.io()),
            gamificationRepository.observeAvailableTasks(day).subscribeOn(schedulers.io()),
            BiFunction { offer: Offer, tasks: List<GamificationEvent> -> Pair(offer, tasks.isEmpty()) }
        )
            .flatMap<GamificationResult> { (first: Offer, second: Boolean) ->
                val offer = first
                val tasksCompleted = second
                if (offer == EMPTY_OFFER) {
                    return@flatMap GamificationResult.Unavailable(day).toSingle()
                }
                if (tasksCompleted) {
                    offerInteractor
                        .claimOffer(offer.id, true)
                        .andThen(experienceInteractor.getExperience())
                        .flatMap {
                            userMessageInteractor.showMessage(offer.message)
                            GamificationResult.Rewarded(day).toSingle()
                        }
                } else {
                    GamificationResult.InProgress(day).toSingle()
                }
            }
    }

    fun completeTask(task: GamificationEvent): Single<GamificationResult> {
        return completeTaskWithValue(task, "")
    }

    fun observeAllTasks(): Observable<List<CompletedTaskState>> {
        return gamificationRepository.observeCompletedTasks()
    }

    /**
     * Order of checks: the global gate, then whether the task is enabled on the active day, then
     * whether that day has an open offer. Only then is completion recorded and the reward
     * evaluated.
     */
    fun completeTaskWithValue(task: GamificationEvent, value: String): Single<GamificationResult> {
        return if (canUseGamification()) {
            getActiveGamificationDay()
                .map { day: Int ->
                    Pair(day, task.isEnabled(day))
                }
                .flatMap<GamificationResult> { (first, second) ->
                    val day = first
                    if (second) {
                        getOfferForDay(day)
                            .flatMap<GamificationResult> { offer: Offer ->
                                if (offer != EMPTY_OFFER) {
                                    // An error while recording the task or computing the reward
                                    // becomes Failed(day) instead of an error signal, so timer
                                    // streams that call this keep running.
                                    completeTaskForDay(day, task, value)
                                        .andThen(getDayReward(day))
                                        .onErrorReturnItem(
                                            GamificationResult.Failed(day)
                                        )
                                } else {
                                    GamificationResult.Unavailable(day).toSingle()
                                }
                            }
                    } else {
                        GamificationResult.Unavailable(day).toSingle()
                    }
                }
        } else {
            GamificationResult.Disabled.toSingle()
        }
    }

    /**
     * The first matching branch wins. For a FallbackConfig the repository decides using the
     * current offer list. For a ValueTaskConfig or VendorType the task is marked only when its
     * value equals the given one, for example "abc" against "abc"; against "" nothing is marked. A
     * task with a stored value compares against the repository's copy. Any other task is marked
     * unconditionally.
     */
    private fun completeTaskForDay(day: Int, task: GamificationEvent, value: String): Completable {
        val config = task.getConfig(day)
        return if (config is FallbackConfig) {
            offerInteractor
                .getOffers()
                .flatMapCompletable { offers ->
                    completeTaskWithOffers(
                        config,
                        task,
                        offers
                    )
                }
        } else if (config is ValueTaskConfig) {
            completeTaskIf(task, day, config.value == value)
        } else if (config is VendorType) {
            completeTaskIf(task, day, config.value == value)
        } else if (task.hasStoredValue(day)) {
            gamificationRepository.getTaskValue(task.getValueKey(day))
                .flatMapCompletable { storedValue ->
                    completeTaskIf(
                        task,
                        day,
                        storedValue == value
                    )
                }
        } else {
            val t = gamificationRepository.markTaskCompleted(
                task.id,
                day
            )
            // The value is written only after the mark succeeds, and only when the task is set to
            // save it for this day.
            t.andThen(
                if (task.shouldSaveValue(day)) {
                    gamificationRepository.setTaskValue(
                        task.id,
                        value
                    )
                } else {
                    Completable.complete()
                }
            )
        }
    }

    private fun completeTaskWithOffers(
        config: TaskConfig,
        task: GamificationEvent,
        offers: List<Offer>
    ): CompletableSource {
        return gamificationRepository.completeTaskIfEligible(
            config as FallbackConfig,
            task,
            offers
        )
    }

    private fun completeTaskIf(
        task: GamificationEvent,
        day: Int,
        condition: Boolean
    ): Completable {
        return if (condition) {
            gamificationRepository.markTaskCompleted(task.id, day)
        } else {
            Completable.complete()
        }
    }

    /**
     * Returns true after calling completeTask whatever GamificationResult it yields. For example,
     * with requiredTime 60000 and timeMillis 45000 the result is false and nothing is recorded.
     */
    fun checkGameCompleted(game: Game, timeMillis: Long): Single<Boolean> {
        return getActiveGamificationDay()
            .flatMap<Boolean> { day: Int ->
                val taskConfig = GamificationEvent.PlayGame
                    .configs
                    .firstOrNull { it.day == day }
                if (taskConfig == null || !(taskConfig is GameTaskConfig)) {
                    return@flatMap false.toSingle()
                }
                if ((taskConfig as GameTaskConfig).game == game && taskConfig.requiredTime <= timeMillis) {
                    completeTask(GamificationEvent.PlayGame)
                        .map { true }
                } else {
                    false.toSingle()
                }
            }
    }

    /**
     * Uses the first stored day entry, in the map's iteration order, and its start time. With
     * start 1000, interval 500 and key 2: current time 900 gives 0, 1200 gives 2, and 1600 saves
     * day 3 starting at 1600 and returns 3. The next day starts at the current time, so a long gap
     * advances only one day. With nothing stored, day 1 is saved at the current time.
     */
    fun getActiveGamificationDay(): Single<Int> {
        return if (canUseGamification()) {
            gamificationRepository.getStoredTimestamp()
                .flatMap { currentTime: Long ->
                    this.gamificationRepository.getTaskTimestamps()
                        .flatMap { storedDays: Map<Int, Long> ->
                            when {
                                storedDays.isEmpty() -> resolveDay(1, currentTime)
                                else -> {
                                    val key = storedDays.entries.first().key
                                    val startTime = storedDays.entries.first().value
                                    when {
                                        currentTime < startTime -> 0.toSingle()
                                        currentTime < startTime + timeIntervalForOneGameDay -> key.toSingle()
                                        else -> resolveDay(key + 1, currentTime)
                                    }
                                }
                            }
                        }
                }
                .onErrorResumeNext(
                    gamificationRepository.getTaskTimestamps()
                        .map {
                            return@map it.keys.firstOrNull()
                                .orDefault(1)
                        }
                )
        } else {
            // A game that cannot be used reports day 0, the same value as a current time before
            // the stored start.
            0.toSingle()
        }
    }

    /**
     * Persists the day together with its start time, and emits the day only after the save
     * completes, so a failed save surfaces as an error.
     */
    private fun resolveDay(day: Int, time : Long): Single<Int> =
        gamificationRepository
            .saveTaskTime(day, time)
            .toSingleDefault(day)

    /**
     * Gives 0 when PlayGame is not among today's open tasks; otherwise gives the time played on
     * the url for the active day.
     */
    fun getPlayWeekTime(url: String): Single<Long> {
        return isTaskActive(GamificationEvent.PlayGame)
            .flatMap { result: Boolean ->
                if (result) {
                    getActiveGamificationDay()
                        .map { day: Int ->
                            GamificationEvent.PlayGame
                                .getPlayedTime(day, url)
                        }
                } else {
                    0L.toSingle()
                }
            }
    }

    /**
     * Picks the first Gamification-type offer that matches the day and is not completed. Lookup
     * errors also give EMPTY_OFFER, so callers cannot tell a failure from a day without an offer.
     */
    fun getOfferForDay(day: Int): Single<Offer> {
        return offerInteractor.getOffersByType(OfferTypeMatcher.Gamification)
            .map { offers ->
                offers.firstOrNull { offer -> isOfferForDay(day, offer) }
                    .orDefault(EMPTY_OFFER)
            }
            .onErrorReturnItem(EMPTY_OFFER)
    }

    /**
     * Errors give an empty list, the same result returned when the game cannot be used.
     */
    fun getRewardsForDay(day: Int): Single<List<GamificationTask>> {
        return if (canUseGamification()) {
            gamificationRepository.observeTaskStates(day)
                .onErrorReturnItem(emptyList())
        } else {
            (emptyList<GamificationTask>()).toSingle()
        }
    }

    /**
     * Unlike canUseGamification, this check ignores isFlagEnabled.
     */
    fun isGamificationActive(): Boolean {
        return isRemoteMoneyEnabled && !isGamificationLimited && !isPrefsLimited
    }

    /**
     * Every check must pass; a true isFlagEnabled alone blocks the game, even when it is otherwise
     * active.
     */
    fun canUseGamification(): Boolean {
        return isRemoteMoneyEnabled && !isGamificationLimited && !isFlagEnabled && !isPrefsLimited
    }

    fun observeGamificationAvailable(): Single<Boolean> {
        return gamificationRepository.isGamificationAvailable()
    }

    /**
     * Any exception while reading the offer's day is logged. The result then comes from isTrue on
     * null instead of the exception reaching the caller.
     */
    fun isOfferForDay(day: Int, offer: Offer): Boolean {
        return try {
            (getGamificationDay(offer) == day &&
                    !offer.isCompleted).isTrue()
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            (null).isTrue()
        }
    }

    fun isTaskActive(task: GamificationEvent): Single<Boolean> =
        isTaskActiveFor(task, "")

    /**
     * True when the task is still open on the active day and, for a non-empty url, the url's
     * domain from UrlUtils.getDomain(url, true) matches the day's filter for that task.
     */
    fun isTaskActiveFor(task: GamificationEvent, url: String): Single<Boolean> {
        return getActiveGamificationDay()
            .flatMap { day: Int ->
                gamificationRepository.observeAvailableTasks(
                    day
                )
                    .map {
                        it.contains(task) &&
                                (url == "" || task.getUrlFilter(day).matches(
                            UrlUtils.getDomain(
                                url,
                                true
                            )
                        ))
                    }
            }
    }

    /**
     * All three conditions are checked against the active day's config. The time check is
     * inclusive: with a required time of 300, a timeSpent of 299 gives false and 300 gives true.
     */
    fun isTaskTimeReached(task: GamificationEvent, timeSpent: Long, url: String): Single<Boolean> {
        return getActiveGamificationDay()
            .map { day: Int ->
                task.hasTimeLimit(day)
                        && (url == "" || task.getUrlFilter(day).matches(UrlUtils.getDomain(url, true)))
                        && task.getRequiredTime(day) <= timeSpent
            }
    }

    companion object {
        private const val TAG = "`5830E0DE2864F2010A4044683B9D394F4052B6809009ED3F1DF7A0E0E707D3A7"
    }
}
