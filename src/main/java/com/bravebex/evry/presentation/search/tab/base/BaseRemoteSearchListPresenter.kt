/*
 * Keeps the paging state for a remote search list and drives its view through viewState. A query
 * change or reload clears the results and calls loadNextPage, which runs the subclass's fetchPage
 * only when no fetch is in flight and no error is set. The subclass reports a finished page
 * through appendPage. appendPage clears the loading and error flags, adds the rows, sets
 * totalCount and pushes the whole accumulated list to the view. Failures reach
 * PresenterErrorConsumer, which sets the error flag and so blocks further pages until a reload or
 * refresh clears it.
 */
package com.bravebex.evry.presentation.search.tab.base

import routing.Router
import androidx.annotation.CallSuper
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

abstract class BaseRemoteSearchListPresenter<V : BaseRemoteSearchListView<Result>, Result>(
    private val settingsInteractor: SettingsInteractor,
    errorHandler: ErrorHandler,
    private val router: Router
) : BaseMoxyPresenter<V>(errorHandler) {

    @JvmField protected val results: MutableList<Result> = ArrayList()
    /**
     * Thirty rows per page unless a subclass overrides getPageSize, which hasMoreResults and
     * appendPage read.
     */
    @JvmField protected val pageSize = 30
    private var pageIndex = 0
    private var totalCount = 0
    private var hasError = false
    private var isLoading = false
    private var query = ""
    private val errorConsumer = PresenterErrorConsumer()

    override val defaultErrorHandler: (Throwable) -> Unit get() = errorConsumer

    override fun onFirstViewAttached() {
        router.exit()
    }

    @CallSuper
    override fun attachView(view: V?) {
        super.attachView(view)
        updateRefreshEnabled()
    }

    open fun reload() {
        clearResults()
        clearAndNotify()
        viewState.hideRecyclerView()
        viewState.scrollToTop()
        viewState.showContent()
        loadNextPage()
    }

    open fun clearResults() {
        pageIndex = 0
        hasError = false
        isLoading = false
        results.clear()
    }

    open fun clearAndNotify() {
        results.clear()
        viewState.appendResults(results, 0)
    }

    protected fun updateRefreshEnabled() {
        if (getQuery().isEmpty()) {
            viewState.disableRefresh()
        } else {
            viewState.enableRefresh()
        }
    }

    protected open fun getPageSize(): Int = pageSize

    /**
     * A page counts as full when it has at least perPage rows, and only a full page lets
     * appendPage expect another one.
     */
    open fun hasMoreResults(pageResults: List<Result>, perPage: Int = getPageSize()) =
        pageResults.size >= perPage

    open fun loadNextPage() {
        // No fetch starts while one is in flight or after an error; hasError is cleared only by
        // clearResults, resetLoadingState or setHasError.
        if (!isLoading && !hasError) {
            fetchPage()
            isLoading = true
        }
    }

    abstract fun fetchPage()

    protected open fun resetLoadingState() {
        hasError = false
        isLoading = false
        viewState.enableRefresh()
        viewState.showList()
    }

    open fun refresh() {
        clearResults()
        viewState.scrollToTop()
        loadNextPage()
    }

    /**
     * With a page size of 30, a first page of 30 rows gives pageIndex 1 and totalCount 60, leaving
     * room for the next page. A following page of 12 rows then gives totalCount 42, and pageIndex
     * stays 1.
     */
    protected open fun appendPage(pageResults: List<Result>) {
        resetLoadingState()
        this.results.addAll(pageResults)
        // While full pages keep coming, reserve room for one more page
        totalCount = if (hasMoreResults(pageResults)) {
            this.pageIndex++
            this.results.size + getPageSize()
        } else {
            this.results.size
        }
        showResults(this.results)
    }

    protected open fun showResults(items: List<Result>) {
        viewState.appendResults(items, totalCount)
    }

    protected fun setLoading(value: Boolean) {
        this.isLoading = value
    }

    protected fun setHasError(value: Boolean) {
        this.hasError = value
    }

    protected fun setPageIndex(value: Int) {
        this.pageIndex = value
    }

    protected fun setTotalCount(value: Int) {
        this.totalCount = value
    }

    protected fun getResults(): List<Result> = results

    protected fun getPageIndex() = pageIndex

    protected fun getTotalCount() = totalCount

    protected fun isLoading() = isLoading

    protected fun isSettingEnabled(): Boolean = settingsInteractor.getBrowserMode().isSearchLimited.not()

    open fun getQuery(): String = query.trim()

    /**
     * The untrimmed query is compared, so a change in spaces alone still reloads. Refresh stays
     * disabled while the trimmed query is empty.
     */
    open fun search(value: String) {
        if (this.query != value) {
            this.query = value
            updateRefreshEnabled()
            reload()
        }
    }

    protected inner class PresenterErrorConsumer : OnErrorConsumer() {

        /**
         * Pull-to-refresh stays disabled until resetLoadingState or updateRefreshEnabled enables
         * it again.
         */
        override fun onError(error: Throwable) {
            super.onError(error)
            setHasError(true)
            viewState.showList()
            viewState.showInternalError()
            viewState.disableRefresh()
        }

        override fun showBadConnection() {
            super.showBadConnection()
            viewState.showConnectionError()
        }
    }
}
