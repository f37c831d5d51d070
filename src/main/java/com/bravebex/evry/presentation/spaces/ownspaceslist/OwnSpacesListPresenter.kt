/*
 * Loads the user's own spaces page by page and keeps every loaded space in one list, from which
 * the view's list is rebuilt after each page. requestSpaces is the single loader. refresh starts
 * over from offset zero, and loadNextPage continues from the current size. The isLoading flag lets
 * only one request run at a time, and calls made meanwhile are dropped. Errors go through
 * ErrorConsumer to the base handler and then to showError.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist

import com.arellomobile.mvp.MvpView
import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.prepend
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.navigation.SpaceDetailsDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Single
import paging.PagedData

open class OwnSpacesListPresenter constructor(
    protected val router: Router,
    protected val spacesInteractor: SpacesInteractor,
    protected val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<OwnSpacesListView>(errorHandler) {
    /**
     * Total reported by the last applied page, before hidden spaces are subtracted.
     */
    private var totalCount = 0

    private val spaces: MutableList<Space> = mutableListOf()

    private var isLoading = false

    protected open fun shouldHideSpace(space: Space): Boolean = false

    private fun requestSpaces(firstRequest: Boolean) {
        if (!isLoading) {
            isLoading = true
            var showLoading = true
            // A refresh shows progress only when nothing was loaded yet, so a filled list keeps
            // its rows on screen until new data replaces them.
            if (firstRequest) {
                showLoading = spaces.isEmpty()
                spaces.clear()
            }
            val offset = spaces.size
            val observable: Single<PagedData<Space>> = spacesInteractor.getOwnSpaces(offset)
                .withDefaults(schedulers)
                .doOnSubscribe {
                    if (showLoading) viewState.showProgress()
                }
                .doAfterTerminate {
                    // Runs after both success and error, so a failed page does not block later
                    // requests.
                    isLoading = false
                }
            compositeSubscribeSingle(observable, { pagedData: PagedData<Space> ->
                val total: Int = pagedData.total
                val items: List<Space> = pagedData.items
                // Results are only applied if the list has not changed since the request started
                if (offset == spaces.size) {
                    spaces.addAll(items)
                    totalCount = total
                    pushSpacesToView()
                }
            }, ErrorConsumer())
        }
    }

    private fun pushSpacesToView() {
        val dataToPresent: MutableList<Space> = mutableListOf()
        spaces.forEach {
            if (!it.matchesSpace() && !shouldHideSpace(it)) {
                dataToPresent.add(it)
            }
        }
        // The prepended space counts as one more item in the total
        val hiddenCount = spaces.size - dataToPresent.size - 1
        // Example: with 10 spaces loaded, 2 of them filtered out and a total of 30, hiddenCount is
        // 1 and the reported total is 29. The view then gets 8 rows plus the prepended space.
        val totalCount = totalCount - hiddenCount
        viewState.showSpaces(Space.getPrivateSpace().prepend(dataToPresent), totalCount)
    }

    /**
     * Every attach, not only the first, restarts loading from the first page.
     */
    open fun onViewAttached(view: OwnSpacesListView) {
        super.attachView(view)
        requestSpaces(true)
    }

    override fun attachView(view: OwnSpacesListView) {
        onViewAttached(view)
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    open fun onSpaceItemClicked(item: Space) {
        router.navigateTo(SpaceDetailsDestination(item.getVisibility(), item.tag))
    }

    fun refresh() {
        requestSpaces(true)
    }

    fun loadNextPage() {
        requestSpaces(false)
    }

    protected fun isRequestInProgress(): Boolean = isLoading

    protected fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    inner class ErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            super.handleError(error)
            viewState.showError()
        }
    }
}
