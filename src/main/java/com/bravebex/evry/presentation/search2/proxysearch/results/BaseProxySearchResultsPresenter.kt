/*
 * Holds the query and paging state shared by proxy search presenters and gates loading so loadData
 * runs once per started load. Setting a non-empty query, refresh and first attach all go through
 * loadIfNeeded, and only setLoadStarted(false) reopens the gate for the next load.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results

import routing.Router
import androidx.annotation.CallSuper
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import useractivity.OfferActivityTracker

abstract class BaseProxySearchResultsPresenter<V : ProxySearchResultsView>(
    protected val router: Router,
    protected val screensInteractor: ScreensInteractor,
    protected val googleSearchInteractor: GoogleSearchService,
    private val userActivitiesInteractor: OfferActivityTracker,
    protected val schedulers: SchedulerProvider,
    protected val actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<V>(errorHandler) {
    /**
     * Assigning a non-empty value requests a load; an empty value is only stored.
     */
    var query: String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                loadIfNeeded()
            }
        }
    protected var offset: Int = 0
    protected var page: Int = 1

    private var loadStarted = false

    @CallSuper
    open fun reset() {
        offset = 0
        page = 1
    }

    protected fun setLoadStarted(loadStarted: Boolean) {
        this.loadStarted = loadStarted
    }

    abstract fun getTrackingName(): String

    /**
     * A repeat of the current query is ignored; a new one, say changing from "cats" to "dogs",
     * resets offset to 0 and page to 1 before the setter requests loading.
     */
    open fun search(query: String) {
        if (this.query != query) {
            reset()
            this.query = query
        }
    }

    /**
     * Resets paging, but the load only starts if loadStarted was already cleared.
     */
    fun refresh() {
        reset()
        loadIfNeeded()
    }

    protected fun openUrl(url: String) {
        router.navigateTo(screensInteractor.createTickerTabScreen(url))
    }

    fun loadIfNeeded() {
        if (!loadStarted) {
            loadStarted = true
            loadData(query)
        }
    }

    /**
     * Overrides must call super so each load is logged under getTrackingName().
     */
    @CallSuper
    open fun loadData(query: String) {
        actionTracker.logAction(getTrackingName())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showEmptyResult()
        if (query.isNotEmpty()) {
            loadIfNeeded()
        }
    }
}
