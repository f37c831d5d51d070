/*
 * Decides which startup dialog to show on an app open, if any, by rotating through
 * StartupOptionsCatalog.options according to the open count. incrementExecutionCount must run
 * first: it reads the stored open count, sets executionCount one higher and publishes it.
 * startFlow then gathers the default-browser, rate-us and share-app conditions on the io
 * scheduler. It picks the first qualifying option in the rotation, navigates to it on the main
 * thread and stores the resulting count back. executionCount, savedExecutionCount and disposable
 * are shared between these calls and keep a count from being handled twice.
 */
package com.bravebex.evry.interactions.system

import android.content.Context
import app.core.scheduling.SchedulerProvider
import routing.Router
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.isShareAppDialogOptionLimited
import com.bravebex.evry.extensions.isSpecialOffersLimited
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor
import com.bravebex.evry.interactions.system.startup.StartupDialogOption
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.interactions.system.startup.StartupOptionsCatalog
import com.bravebex.evry.navigation.EnableDefaultBrowserDialogScreen
import com.bravebex.evry.navigation.RateDialogDestination
import com.bravebex.evry.navigation.ShareAppBottomSheetScreen
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class TimelineEventsInteractor(
    private val router: Router,
    private val context: Context,
    private val startupActionsInteractor: StartupInteractor,
    private val defaultBrowserInteractor: DefaultBrowserInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfig: RemoteConfigFetcher,
) {

    /**
     * Both flags are read from remote config on first use and then cached.
     */
    private val shareAppDialogOptionLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) { remoteConfig.isShareAppDialogOptionLimited() }
    private val specialOffersLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) { remoteConfig.isSpecialOffersLimited() }
    /**
     * Zero until incrementExecutionCount succeeds; selectDialogOption also raises it by one for
     * each option it skips.
     */
    private var executionCount: Int = 0
    private var disposable: Disposable? = null
    private val executionCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * The last count whose flow finished storing; -1 means none yet, so any positive count runs.
     */
    private var savedExecutionCount = -1

    /**
     * By operator precedence, SkipOffer always qualifies and RateUsOffer qualifies when
     * rateUsCondition holds. DefaultBrowserOffer or ShareAppOffer qualifies only when
     * specialOffersLimited is true and its own condition holds.
     */
    private fun dialogOptionNeededToShow(
        optionDialogType: StartupOffer,
        defaultBrowserCondition: Boolean,
        rateUsCondition: Boolean,
        shareAppCondition: Boolean
    ): Boolean =
        optionDialogType == StartupOffer.SkipOffer ||
                optionDialogType == StartupOffer.RateUsOffer && rateUsCondition ||
                specialOffersLimited
                && ((optionDialogType == StartupOffer.DefaultBrowserOffer && defaultBrowserCondition) ||
                (optionDialogType == StartupOffer.ShareAppOffer && shareAppCondition))

    /**
     * Called on the main thread from startFlow; EmptyDialogOption and any other option fall to the
     * else branch and navigate nowhere.
     */
    private fun showDialogOption(dialogOption: StartupDialogOption) {
        when (dialogOption) {
            is StartupDialogOption.DefaultBrowserDialogOption -> {
                    router.navigateTo(EnableDefaultBrowserDialogScreen())
            }
            is StartupDialogOption.RateUsDialogOption -> {
                router.navigateTo(RateDialogDestination(dialogOption.title, dialogOption.disclaimer))
            }
            is StartupDialogOption.ShareAppDialogOption -> {
                router.navigateTo(ShareAppBottomSheetScreen)
            }
            else -> {}
        }
    }

    private fun getDefaultBrowserCondition(): Single<Boolean> {
        val doneSource = defaultBrowserInteractor.observeDefaultBrowserState()
            .subscribeOn(schedulers.io())
        val neededSource = startupActionsInteractor.observeOptionShown(StartupOffer.DefaultBrowserOffer)
            .subscribeOn(schedulers.io())
        // True only when the default browser state reports not done and the offer's flag from
        // observeOptionShown is true.
        return Single.zip(doneSource, neededSource) {
                isDone, isDialogOptionNeededToShow ->
            !isDone && isDialogOptionNeededToShow
        }
    }

    private fun selectDialogOption(
        defaultBrowserCondition: Boolean,
        rateUsCondition: Boolean,
        shareAppCondition: Boolean
    ): StartupDialogOption {
        val dialogOptionQueue = StartupOptionsCatalog.options
        val dialogQueueSize = dialogOptionQueue.size
        // Start at the option matching the execution count and skip the ones not needed now
        var dialogOptionIndex = executionCount
        // Wraps the count into the queue, e.g. a count of 6 with 4 options starts at index 2.
        if (dialogOptionIndex >= dialogQueueSize) {
            dialogOptionIndex %= dialogQueueSize
        }
        // A negative count starts at the last entry.
        var dialogOptionType = if (dialogOptionIndex < 0)
            dialogOptionQueue[dialogOptionQueue.lastIndex]
        else
            dialogOptionQueue[dialogOptionIndex]

        // Stops at the first entry that qualifies. Each skip advances the index with wraparound
        // and adds one to executionCount. With 4 options and count 6, skipping index 2 and showing
        // index 3 leaves the count at 7; startFlow stores 7, and the next open starts at index 0.
        while (!dialogOptionNeededToShow(
                dialogOptionType,
                defaultBrowserCondition,
                rateUsCondition,
                shareAppCondition
            )
        ) {
            dialogOptionIndex = getNextDialogIndex(dialogOptionIndex, dialogQueueSize)
            dialogOptionType = dialogOptionQueue[dialogOptionIndex]
            ++executionCount
        }

        // SkipOffer and any unmapped offer become EmptyDialogOption, which shows nothing.
        return when (dialogOptionType) {
            StartupOffer.DefaultBrowserOffer ->
                StartupDialogOption.DefaultBrowserDialogOption
            StartupOffer.ShareAppOffer ->
                StartupDialogOption.ShareAppDialogOption
            StartupOffer.RateUsOffer ->
                StartupDialogOption.RateUsDialogOption(
                    title = context.getString(StringResourceIds.flat_rate_us_title),
                    disclaimer = context.getString(StringResourceIds.flat_rate_us_description)
                )
            else -> StartupDialogOption.EmptyDialogOption
        }
    }

    private fun getNextDialogIndex(
        currentDialogIndex: Int,
        queueSize: Int
    ): Int {
        val dialogIndex = currentDialogIndex + 1
        return if (dialogIndex >= queueSize) 0 else dialogIndex
    }

    private fun getRateUsCondition(): Single<Boolean> {
        val doneSource = startupActionsInteractor.observeRateDone()
            .subscribeOn(schedulers.io())
        val neededSource = startupActionsInteractor.observeOptionShown(StartupOffer.RateUsOffer)
            .subscribeOn(schedulers.io())
        return Single.zip(doneSource, neededSource) {
                isDone, isDialogOptionNeededToShow ->
            !isDone && isDialogOptionNeededToShow
        }
    }

    private fun getShareAppCondition(): Single<Boolean> {
        val doneSource = startupActionsInteractor.observeShareAppDone()
            .subscribeOn(schedulers.io())
        val neededSource = startupActionsInteractor.observeOptionShown(StartupOffer.ShareAppOffer)
            .subscribeOn(schedulers.io())
        return Single.zip(doneSource, neededSource) {
                // Unlike the other two conditions, this one is also false whenever
                // shareAppDialogOptionLimited is true.
                isShareAppDone, isDialogOptionNeededToShow ->
            !shareAppDialogOptionLimited && !isShareAppDone && isDialogOptionNeededToShow
        }
    }

    private fun getDialogOptionFlow(): Single<StartupDialogOption> {
        val defaultBrowserSource = getDefaultBrowserCondition().subscribeOn(schedulers.io())
        val rateUsSource = getRateUsCondition().subscribeOn(schedulers.io())
        val shareAppSource = getShareAppCondition().subscribeOn(schedulers.io())
        // Waits for all three conditions; an error from any of them becomes EmptyDialogOption, so
        // nothing is shown but the count is still stored.
        return Single.zip(
            defaultBrowserSource,
            rateUsSource,
            shareAppSource
        ) { defaultBrowserCondition,
            rateUsCondition,
            shareAppCondition ->
            selectDialogOption(defaultBrowserCondition, rateUsCondition, shareAppCondition)
        }
            .onErrorReturnItem(StartupDialogOption.EmptyDialogOption)
    }

    /**
     * Backed by a BehaviorSubject created empty, so nothing is emitted before the first successful
     * incrementExecutionCount, and late subscribers get the latest count.
     */
    fun observeExecutionCount(): Observable<Int> = executionCountSubject.distinctUntilChanged()

    fun startFlow(): Completable {
        disposable?.dispose()
        disposable = null

        // Completes at once when incrementExecutionCount has not run yet, or when this count was
        // already handled, e.g. savedExecutionCount 7 and executionCount 7.
        return if (executionCount == 0 || savedExecutionCount >= executionCount) {
            Completable.complete()
        } else {
            getDialogOptionFlow()
                .observeOn(schedulers.mainThread())
                .doOnSuccess { dialogOption ->
                    showDialogOption(dialogOption)
                }
                .observeOn(schedulers.io())
                .flatMapCompletable {
                    // Persists the count including skips made by selectDialogOption, so the next
                    // open continues the rotation after the shown option.
                    startupActionsInteractor.setOpenCount(executionCount)
                }
                .doOnComplete {
                    // Set only after the store completes; if setOpenCount fails, the count is not
                    // marked handled and a later startFlow tries it again.
                    savedExecutionCount = executionCount
                }
                // Kept, so the next call (another screen taking the same count) cancels this one
                .doOnSubscribe { disposable = it }

        }
    }

    /**
     * Does not store the new count itself; only startFlow does, so two calls without a completed
     * flow in between produce the same value.
     */
    fun incrementExecutionCount(): Completable =
        startupActionsInteractor.getOpenCount()
            .doOnSuccess { openCount ->
                val newExecutionCount = openCount + 1
                executionCount = newExecutionCount
                // Kept for late subscribers (the home subscribes once its tutorial check is read,
                // after this launch's count); repeats are dropped by observeExecutionCount.
                executionCountSubject.onNext(newExecutionCount)
            }
            .ignoreElement()

}
