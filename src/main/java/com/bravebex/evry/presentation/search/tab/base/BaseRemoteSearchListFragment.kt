/*
 * Shows a paged remote search result list and turns the presenter's view-state calls into
 * visibility changes among the list, progress, placeholder and empty/error layouts. Subclasses
 * supply the views through the abstract getters, and any getter may return null, in which case
 * that view's step is skipped. onViewCreated connects the recycler view to the adapter, whose
 * request-more callback asks the presenter for the next page. It also connects pull-to-refresh and
 * the retry button to the presenter. Query changes from the search bar go straight to
 * presenter.search.
 */
package com.bravebex.evry.presentation.search.tab.base

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import search.SearchQueryHandler

abstract class BaseRemoteSearchListFragment<
        VB : ViewBinding,
        V : BaseRemoteSearchListView<Result>,
        Result : Any
        >(
) : BaseMoxyFragment<VB>(), BaseRemoteSearchListView<Result>, SearchQueryHandler {

    abstract val adapter: InfScrollRecyclerViewAdapter<Result>

    abstract val presenter: BaseRemoteSearchListPresenter<V, Result>

    abstract fun getSwipeRefreshLayout(): ThemedSwipeRefreshLayout?

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun getProgressLayout(): LinearLayout?

    abstract fun getPlaceholderLayout(): ConstraintLayout?

    abstract fun getEmptyLayout(): LinearLayout?

    abstract fun getErrorTextView(): TextView?

    abstract fun getRetryButton(): Button?

    open fun createLayoutManager(): LinearLayoutManager =
        LinearLayoutManager(context)

    // The request-more callback and auto request tie scrolling near the end to
    // presenter.loadNextPage. The presenter ignores that call while a page is in flight or after
    // an error.
    open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = adapter
        adapter.setRequestMoreListener { presenter.loadNextPage() }
        adapter.enableAutoRequest()
    }

    override fun disableRefresh() {
        getSwipeRefreshLayout()?.isEnabled = false
    }

    override fun enableRefresh() {
        getSwipeRefreshLayout()?.isEnabled = true
    }

    // The toast always shows. The empty layout with the message replaces the list only when the
    // adapter holds no rows, so an error during a later page keeps the loaded rows visible.
    override fun showInternalError() {
        val text = getString(StringResourceIds.shell_internal_error)
        super.showToast(text)
        if (adapter.itemCount == 0) {
            getSwipeRefreshLayout()?.isRefreshing = false
            getProgressLayout()?.hideView()
            getErrorTextView()?.text = getString(StringResourceIds.shell_internal_error)
            getEmptyLayout()?.showView()
            getPlaceholderLayout()?.hideView()
            getRecyclerView()?.hideView()
        }
    }

    // Works like showInternalError but with the connection message, and leaves the swipe refresh
    // indicator as it is.
    override fun showConnectionError() {
        val text = getString(StringResourceIds.flat_bad_connection_message)
        super.showToast(text)
        if (adapter.itemCount == 0) {
            getProgressLayout()?.hideView()
            getErrorTextView()?.text = getString(StringResourceIds.flat_bad_connection_message)
            getEmptyLayout()?.showView()
            getPlaceholderLayout()?.hideView()
            getRecyclerView()?.hideView()
        }
    }

    override fun scrollToTop() {
        if (adapter.dataCount > 0) {
            getRecyclerView()?.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView()?.run(::setupRecyclerView)
        getSwipeRefreshLayout()?.run {
            setOnRefreshListener { refreshItems() }
            setProgressViewOffset(
                false,
                resources.getDimensionPixelSize(Dimen.search_toolbar_margin),
                resources.getDimensionPixelSize(Dimen.default_swipe_refresh_layout_circle_target_search_list)
            )
        }
        // Retry goes through loadNextPage, which calls presenter.reload, so a retry clears the
        // list and starts again from the first page.
        getRetryButton()?.setOnClickListener { loadNextPage() }
    }

    open fun refreshItems() {
        presenter.refresh()
    }

    open fun loadNextPage() {
        presenter.reload()
    }

    // With rows, the list stays visible and the adapter is marked loading; with none, the
    // placeholder is shown in place of the list.
    override fun showContent() {
        if (adapter.dataCount > 0) {
            getProgressLayout()?.hideView()
            getEmptyLayout()?.hideView()
            getPlaceholderLayout()?.hideView()
            getRecyclerView()?.showView()
            adapter.isLoading = true
        } else {
            getProgressLayout()?.hideView()
            getEmptyLayout()?.hideView()
            getPlaceholderLayout()?.showView()
            getRecyclerView()?.hideView()
        }
    }

    // Loading a page looks the same as showing the content while it loads.
    override fun showProgress() {
        showContent()
    }

    override fun showList() {
        getProgressLayout()?.hideView()
        getEmptyLayout()?.hideView()
        getPlaceholderLayout()?.hideView()
        getRecyclerView()?.showView()
        adapter.isLoading = false
        getSwipeRefreshLayout()?.isRefreshing = false
    }

    // A negative total leaves the adapter's previous total in place. The items are assigned as one
    // whole list rather than appended one page at a time.
    override fun appendResults(
        items: List<Result>,
        total: Int
    ) {
        if (total >= 0) {
            adapter.setTotalItems(total)
        }
        adapter.items = items
    }

    override fun onSearchQueryChanged(query: String) {
        presenter.search(query)
    }

    override fun hideRecyclerView() {
        getRecyclerView()?.hideView()
    }

    // Reports false when the subclass supplies no swipe refresh layout.
    protected fun isRefreshing(): Boolean {
        return getSwipeRefreshLayout()?.isRefreshing ?: false
    }

    companion object
}
