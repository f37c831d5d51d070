/*
 * Runs the comment history screen: paging, filters, the anonymous state and navigation. Rows do
 * not come back from request. observeComments keeps one subscription to the interactor's stored
 * comments stream and pushes each list, with its year ranges, to the view. request loads pages of
 * 20 by offset and only updates total, offset and year ranges. loading, offset, total, the filter
 * fields and requestGeneration are shared across these calls. Filter changes delete the stored
 * history and then call reset, which clears paging before subscribing and loading again.
 */
package com.bravebex.evry.presentation.comments.history.comments

import android.text.TextUtils
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.navigation.FilterDialogScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import datetime.DateTimeUtils
import io.reactivex.disposables.Disposable
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.UUID

class CommentsHistoryPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val commentsHistoryInteractor: CommentsHistoryInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val profileInteractor: ProfileInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<CommentsHistoryView>(errorHandler) {

    /**
     * True while a user-id lookup or page request is running. loadNextPage checks it so pages do
     * not overlap.
     */
    private var loading: Boolean = false
    private var disposable: Disposable? = null
    /**
     * Empty means the signed-in user's own history. Any other value is requested instead and skips
     * the logged-in check.
     */
    var currentId: String = ""
    /**
     * Sent with each page request and flipped by toggleFilter.
     */
    private var filterEnabled: Boolean = false
    private var offset: Int = 0
    private var total: Int = 0
    /**
     * A value of -1 in either field means that part of the date filter is not set.
     */
    private var filterYear: Int = -1
    private var filterMonth: Int = -1
    /**
     * Bumped by applyYearMonthFilter. A request remembers the value it started with, and a
     * response from an older value is ignored and leaves loading alone.
     */
    private var requestGeneration: Int = 0

    private fun disposeCommentsSubscription() {
        // Held apart from the composite subscriptions so onDestroy can drop it directly.
        disposable?.dispose()
        disposable = null
    }

    /**
     * Returns seconds, because the result is divided by 1000. Year -1 gives 0. Month -1 gives the
     * start of the whole year.
     */
    private fun getFromMillis(year: Int, month: Int): Long {
        return when {
            year == -1 -> 0
            month == -1 -> {
                DateTimeUtils.getFromRangeInMillisAllMonth(year) / 1000
            }
            else -> {
                DateTimeUtils.getFromRangeInMillis(year, month) / 1000
            }
        }
    }

    /**
     * Month -1 uses the end bound of month index 11 as the end of the year. Year -1 gives 0,
     * matching getFromMillis.
     */
    private fun getToMillis(year: Int, month: Int): Long {
        return when {
            year == -1 -> 0
            month == -1 -> {
                DateTimeUtils.getToRangeInMillis(year, 11) / 1000
            }
            else -> {
                DateTimeUtils.getToRangeInMillis(year, month) / 1000
            }
        }
    }

    /**
     * Resolves the user id first, then requests currentId if it is set and the user id otherwise.
     * An anonymous viewer of their own history gets showAnonymous instead.
     */
    private fun loadComments() {
        loading = true
        profileInteractor
                .getUserId()
                .withDefaults(schedulers)
                .doOnError { loading = false }
                .compositeSubscribeSingle({ userId ->
                    if (currentId.isNotEmpty() || authInteractor.isLoggedIn()) {
                        request(currentId.takeIf { it.isNotEmpty() } ?: userId)
                    } else {
                        loading = false
                        viewState.showAnonymous()
                    }
                })
    }

    private fun observeComments() {
        // reset calls this every time, but it only subscribes when there is no live subscription,
        // so the view never gets duplicate streams.
        if (disposable == null || disposable!!.isDisposed) {
            disposable = this.commentsHistoryInteractor
                    .getCommentsHistory()
                    .map { comments ->
                        if (comments.isEmpty()) {
                            // An empty list has no first or last element, so it is paired with no
                            // year ranges.
                            return@map comments to emptyList<CommentsHistoryYearRange>()
                        }
                        // Takes the first element as the earliest and the last as the latest, so
                        // the list is expected in ascending commentedTime order.
                        val earliestCommentTime = comments.first().commentedTime
                        val latestCommentTime = comments.last().commentedTime
                        val yearRanges = this
                                .commentsHistoryInteractor
                                .getYearRanges(
                                        earliestCommentTime,
                                        latestCommentTime
                                )
                        comments to yearRanges
                    }
                    .withDefaults(schedulers)
                    .compositeSubscribeObservable({ (comments, yearRanges) ->
                        viewState.showComments(comments, yearRanges)
                    })
        }
    }

    private fun reset() {
        // Page loading starts again from offset 0, and total 0 lets loadNextPage proceed.
        offset = 0
        total = 0
        observeComments()
        loadComments()
    }

    private fun openCommentScreen(commentsHistory: CommentsHistory) {
        router.navigateTo(
                screensInteractor.createCommentTabScreen(
                        commentsHistory.resourceUrl,
                        commentsHistory.resourceId,
                        commentsHistory.id
                )
        )
    }

    private fun request(id: String) {
        viewState.showLoading()
        loading = true
        val generation = requestGeneration
        // Captures the generation at the start. The loading reset after termination only applies
        // while that generation is still current.
        this.commentsHistoryInteractor
                .loadCommentsHistory(
                        id,
                        offset,
                        20,
                        getFromMillis(filterYear, filterMonth),
                        getToMillis(filterYear, filterMonth),
                        filterEnabled
                )
                .doAfterTerminate { if (generation == requestGeneration) loading = false }
                .withDefaults(schedulers)
                .compositeSubscribeSingle({
                    // A response from before a filter change is dropped, so it cannot move offset
                    // or total.
                    if (generation != requestGeneration) return@compositeSubscribeSingle
                    val earliestCommentTime = it.earliestCommentTime
                    val latestCommentTime = it.latestCommentTime
                    total = it.total
                    // Moves forward by the page size, not by the number of rows returned. With
                    // total 45, offsets go 0, 20, 40, 60, and paging stops once 60 is not below
                    // 45.
                    offset += 20
                    viewState.setTotalCount(total)
                    viewState.showYearRanges(
                            commentsHistoryInteractor.getYearRanges(
                                    earliestCommentTime,
                                    latestCommentTime
                            )
                    )
                })
    }

    fun loadNextPage() {
        // total 0 means nothing is known yet, such as before the first page or after an empty
        // result, so a load is allowed.
        if (!loading && (total == 0 || offset < total)) {
            loadComments()
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, alongside the composite subscriptions.
        disposeCommentsSubscription()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // distinctUntilChanged means only a real change of user id resets the list.
        profileInteractor
                .observeUserId()
                .distinctUntilChanged()
                .withDefaults(schedulers)
                .compositeSubscribeObservable({ profileId ->
                    if (currentId.isEmpty() || profileId == currentId) {
                        // The anonymous filter appears only when viewing one's own history.
                        viewState.showAnonymousFilter()
                    }

                    if (currentId.isNotEmpty() || authInteractor.isLoggedIn()) {
                        reset()
                    } else {
                        viewState.showAnonymous()
                    }
                })
    }

    override fun onBackPressed() {
        router.exit()
    }

    /**
     * Clears the year and month before flipping the flag, then deletes stored rows so the stream
     * shows no rows from the old mode.
     */
    fun toggleFilter() {
        filterYear = -1
        filterMonth = -1
        viewState.resetFilters()
        filterEnabled = !filterEnabled
        commentsHistoryInteractor.deleteCommentsHistory()
        reset()
        viewState.setFilterEnabled(filterEnabled)
    }

    fun onCommentClicked(commentsHistory: CommentsHistory) {
        openCommentScreen(commentsHistory)
    }

    /**
     * Clears loading and bumps the generation so reset's request runs even while an older one is
     * in flight, and that older response is ignored.
     */
    fun applyYearMonthFilter(year: Int, month: Int) {
        filterYear = year
        filterMonth = month
        commentsHistoryInteractor.deleteCommentsHistory()
        loading = false
        requestGeneration++
        reset()
    }

    fun onMonthFilterClicked(months: List<String>) {
        // A fresh id per dialog ties the result to this one showScreen call.
        val id = UUID
                .randomUUID()
                .toString()
        screensInteractor
                .showScreen(
                        id,
                        FilterDialogScreen(
                                id,
                                months.toTypedArray()
                        )
                )
                .withDefaults(schedulers)
                .compositeSubscribeSingle({ month ->
                    if (month is String) {
                        viewState.showSelectedMonth(month)
                    }
                })
    }

    fun openReply(commentsHistory: CommentsHistory) {
        openCommentScreen(commentsHistory)
    }

    /**
     * Unlike reset, this keeps the stored rows and the filters and only restarts paging.
     */
    fun refresh() {
        offset = 0
        total = 0
        loadComments()
    }

    fun openPoints(commentsHistory: CommentsHistory) {
        openCommentScreen(commentsHistory)
    }

    fun onYearFilterClicked(items: List<CommentsHistoryYearRange>) {
        val id = UUID
                .randomUUID()
                .toString()
        screensInteractor
                .showScreen(
                        id,
                        FilterDialogScreen(
                                id,
                                items
                                        .map { it.year }
                                        .toTypedArray()
                        )
                )
                .withDefaults(schedulers)
                .compositeSubscribeSingle({ year ->
                    if (year is String) {
                        val selectedYear = when {
                            // A label that is not all digits becomes -1 and gets an empty month
                            // list.
                            TextUtils.isDigitsOnly(year) -> year.toInt()
                            else -> -1
                        }
                        viewState.showMonths(
                                selectedYear,
                                if (selectedYear > 0) {
                                    // The months come from the range whose year string equals the
                                    // chosen label, or an empty list if none matches.
                                    items
                                            .firstOrNull { it.year == year }
                                            ?.months
                                            .orEmpty()
                                } else {
                                    emptyList()
                                }
                        )
                    }
                })
    }
}
