/*
 * Drives a paged dive-history list. One long-lived stream from getDiveHistory pushes dives and
 * year filters to the view, while requestDives fetches pages of 20 by offset and only reports the
 * total and comment range. loadedCount and totalCount form the paging cursor, loadingInProgress
 * blocks overlapping page loads, and requestGeneration lets setDateFilter discard responses that
 * are still in flight. filterYear and filterMonth (-1 meaning unset) and sortReversed shape each
 * request. Sort and filter changes clear the interactor's data before resetAndReload restarts
 * observation and loading.
 */
package com.bravebex.evry.presentation.dives.history

import android.text.TextUtils
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getEmptyDivesText
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.FilterScreenParams
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import searchengine.SearchEngineInteractor
import dates.DateRanges
import routing.Router
import io.reactivex.disposables.Disposable
import java.util.UUID
import filters.YearFilter
import dives.DiveHistory
import paging.DivesPage

class DivesHistoryPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val divesHistoryInteractor: DivesHistoryInteractor,
    private val commentsHistoryInteractor: CommentsHistoryInteractor,
    internal val authInteractor: AuthInteractor,
    private val profileInteractor: ProfileInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val remoteConfig: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<DivesHistoryView>(errorHandler) {
    /**
     * Zero means the total is unknown, and loadMoreDives keeps loading in that case.
     */
    private var totalCount = 0
    private var divesDisposable: Disposable? = null
    /**
     * Offset for the next page; it grows by 20 for each accepted response, whatever number of
     * items came back.
     */
    private var loadedCount = 0
    private var loadingInProgress = false
    /**
     * Incremented only in setDateFilter; requests remember the value they started with.
     */
    private var requestGeneration = 0
    private var sortReversed = false
    /**
     * -1 in either field means that part of the date filter is unset.
     */
    private var filterYear = -1
    private var filterMonth = -1

    /**
     * When empty, loadDives queries by the current user's id and requires a login.
     */
    var searchQuery: String = ""

    private val from: Long
        get() = getFromMillis(filterYear, filterMonth)

    private val to: Long
        get() = getToMillis(filterYear, filterMonth)

    /**
     * The DateRanges value is divided by 1000 before it is returned. With no year, both bounds are
     * 0; with a year and no month, the start comes from the whole-year helper.
     */
    private fun getFromMillis(
        year: Int,
        month: Int,
    ): Long =
        if (year == -1) {
            0
        } else if (month == -1) {
            DateRanges.getFromRangeInMillisAllMonth(year) / 1000
        } else {
            DateRanges.getFromRangeInMillis(year, month) / 1000
        }

    /**
     * With a year but no month, the end is taken from getToRangeInMillis with month 11, so the
     * range covers the whole year.
     */
    private fun getToMillis(
        year: Int,
        month: Int,
    ): Long =
        if (year == -1) {
            0
        } else if (month == -1) {
            DateRanges.getToRangeInMillis(year, 11) / 1000
        } else {
            DateRanges.getToRangeInMillis(year, month) / 1000
        }

    /**
     * Waits for the user id first. With no search query and no login, it shows the auth prompt
     * instead of loading.
     */
    private fun loadDives() {
        subscribe(
            profileInteractor
                .userId
                .withDefaults(schedulers),
        ) { id: String ->
            if (searchQuery.isEmpty() &&
                !authInteractor.isLoggedIn()
            ) {
                viewState.showAuthRequired()
            } else {
                requestDives(searchQuery.ifEmpty { id })
            }
        }
    }

    /**
     * Subscribes only when no live subscription exists, so repeated resets do not stack duplicate
     * streams.
     */
    private fun observeDives() {
        if (divesDisposable == null ||
            divesDisposable!!.isDisposed
        ) {
            subscribeData(
                divesHistoryInteractor
                    .getDiveHistory(searchQuery)
                    .map(this::combineDives)
                    .withDefaults(schedulers),
                onNext = {
                    viewState.showDives(it.first, it.second)
                },
            ).also { divesDisposable = it }
        }
    }

    /**
     * The empty check avoids calling first() on an empty list, which would throw. Otherwise the
     * filter range spans from the first dive's time to the last dive's time.
     */
    private fun combineDives(dives: List<DiveHistory>): Pair<List<DiveHistory>, List<YearFilter>> {
        return if (dives.isEmpty()) {
            Pair(dives, emptyList())
        } else {
            val range = commentsHistoryInteractor.getCommentsRange(dives.first().time, dives.last().time)
            Pair(dives, range)
        }
    }

    private fun openDive(diveHistory: DiveHistory) {
        router.closeDialogs()
        router.navigateTo(
            screensInteractor.getDiveScreen(
                diveHistory.id,
                diveHistory.title,
                diveHistory.type,
            ),
        )
    }

    /**
     * The page items are not handled here; they reach the view through the stream set up in
     * observeDives.
     */
    private fun requestDives(query: String) {
        viewState.showLoading()
        loadingInProgress = true
        val generation = requestGeneration
        subscribe(
            divesHistoryInteractor
                .getDives(query, loadedCount, 20, from, to, sortReversed)
                .doFinally { if (generation == requestGeneration) loadingInProgress = false }
                .withDefaults(schedulers),
        ) { result: DivesPage ->
            if (generation != requestGeneration) return@subscribe
            // Responses from an older generation have already returned above, so only current data
            // moves the cursor.
            totalCount = result.total
            loadedCount += 20
            viewState.setTotal(result.total)
            viewState.setRange(
                commentsHistoryInteractor.getCommentsRange(result.from, result.to),
            )
        }
    }

    /**
     * Observation is set up before loading starts, so the stream exists when the first page
     * arrives.
     */
    internal fun resetAndReload() {
        loadedCount = 0
        totalCount = 0
        observeDives()
        loadDives()
    }

    /**
     * Example: with totalCount 45 and loadedCount 40, another page is requested; at 60 it stops.
     */
    fun loadMoreDives() {
        if (!loadingInProgress) {
            if (totalCount == 0 || loadedCount < totalCount) {
                loadDives()
            }
        }
    }

    /**
     * Flipping the order also drops any date filter, the cached data and the cursor.
     */
    fun toggleSortOrder() {
        filterYear = -1
        filterMonth = -1
        viewState.clearList()
        sortReversed = !sortReversed
        divesHistoryInteractor.clear()
        resetAndReload()
        viewState.setSortOrder(sortReversed)
    }

    fun onSearchClicked() {
        viewState.showSearchView()
    }

    fun openSearchEngine() {
        router.closeDialogs()
        router.navigateTo(
            screensInteractor
                .getSearchScreen(searchEngineInteractor.searchEngineUrl),
        )
    }

    fun onDiveClicked(diveHistory: DiveHistory) {
        openDive(diveHistory)
    }

    /**
     * Bumping the generation makes in-flight results be ignored. Clearing the flag keeps
     * loadMoreDives from being blocked by a request whose result will be dropped.
     */
    fun setDateFilter(
        year: Int,
        month: Int,
    ) {
        filterYear = year
        filterMonth = month
        divesHistoryInteractor.clear()
        loadingInProgress = false
        requestGeneration++
        resetAndReload()
    }

    fun onMonthFilterClicked(months: List<String>) {
        // The random key ties the returned result to this particular request.
        val requestKey = UUID.randomUUID().toString()
        subscribe(
            screensInteractor
                .openForResult(
                    requestKey,
                    FilterScreenParams(requestKey, months.toTypedArray()),
                ).withDefaults(schedulers),
        ) { result: Any ->
            if (result is String) {
                viewState.showMonthFilter(result)
            }
        }
    }

    /**
     * Unlike resetAndReload, this neither clears cached data nor re-checks the observation.
     */
    fun refresh() {
        loadedCount = 0
        totalCount = 0
        loadDives()
    }

    fun onDiveCommentsClicked(diveHistory: DiveHistory) {
        openDive(diveHistory)
    }

    fun onDiveRatingClicked(diveHistory: DiveHistory) {
        openDive(diveHistory)
    }

    /**
     * Example: a result of "2021" yields year 2021 plus that item's months. A non-digit result
     * gives -1 and no months.
     */
    fun onYearFilterClicked(items: List<YearFilter>) {
        val requestKey = UUID.randomUUID().toString()
        subscribe(
            screensInteractor
                .openForResult(
                    requestKey,
                    FilterScreenParams(
                        requestKey,
                        items.map { it.year }.toTypedArray(),
                    ),
                ).withDefaults(schedulers),
        ) { result: Any ->
            if (result is String) {
                val year =
                    if (TextUtils.isDigitsOnly(result)) {
                        result.toInt()
                    } else {
                        -1
                    }
                val months =
                    if (year > 0) {
                        items.find { it.year.toString() == result }?.months ?: emptyList()
                    } else {
                        emptyList()
                    }

                viewState.setYearFilter(
                    year,
                    months,
                )
            }
        }
    }

    /**
     * The empty-list text is read from remote config once, when the first view attaches.
     */
    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        viewState.setEmptyDivesText(remoteConfig.getEmptyDivesText())
    }

    /**
     * Closes any dialogs still open when the presenter is destroyed.
     */
    override fun onDestroy() {
        router.closeDialogs()
    }
}
