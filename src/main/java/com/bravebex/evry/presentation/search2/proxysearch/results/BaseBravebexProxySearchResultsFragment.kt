/*
 * Shows proxy search results in a recycler list, passing user actions such as result clicks, query
 * changes, offer clicks and requests for more rows to the presenter, and taking list data and
 * screen states back from it. The presenter supplies the adapter's click callbacks, so it must be
 * assigned before setupAdapter runs. The state methods switch between list, progress, empty and
 * bad-connection layouts. hideContainer chooses between list and progress by whether the adapter
 * already holds data.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results

import androidx.core.view.isVisible
import ads.NativeAdWrapper
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.model.data.Offer
import com.bravebex.money.model.AdActionType
import app.search.results.SearchResultsAdapter
import di.getInstance

abstract class BaseBravebexProxySearchResultsFragment : BaseProxySearchResultsFragment(), ProxySearchResultsView2,
        SearchQueryListener {

    override lateinit var presenterBravebex: BaseBravebexProxySearchResultsPresenter

    /**
     * Built lazily, so presenterBravebex must be assigned before the adapter is first touched;
     * earlier access throws UninitializedPropertyAccessException.
     */
    protected val adapter: SearchResultsAdapter by disposableLazy {
        SearchResultsAdapter(
            presenterBravebex::onResultClicked,
            presenterBravebex::openUrlInNewScreen,
            presenterBravebex::onNativeAdClicked,
            {}
        )
    }

    override fun getLogTag(): String = "BaseProxySearchResultsFragment"

    open fun createPresenter(): BaseBravebexProxySearchResultsPresenter {
        // The presenter is returned but not stored in presenterBravebex, so the caller has to
        // assign it.
        val presenter = activityInjector.getInstance(BaseBravebexProxySearchResultsPresenter::class)
        // Restore the results for a query that was already entered
        if (presenter.query.isNotEmpty()) {
            presenter.search(presenter.query)
        }
        return presenter
    }

    override fun setupAdapter() {
        binding?.recyclerView?.adapter = adapter

        // When the adapter asks for more rows, the presenter's loadIfNeeded decides whether
        // another page is fetched.
        adapter.setRequestMoreListener {
            presenterBravebex.loadIfNeeded()
        }
        adapter.enableAutoRequest()
    }

    /**
     * Replaces the whole list rather than appending to it. An empty list still makes the list
     * visible and hides the empty layout.
     */
    override fun setItems(items: List<SearchItem>) {
        adapter.setTotalItems(items.size)
        adapter.items = items
        binding {
            recyclerView.isVisible = true
            emptyResults.root.isVisible = false
        }
        adapter.setLoading(false)
    }

    override fun addItems(items: List<NativeAdWrapper>) {
        adapter.setAdWrappers(items)
    }

    override fun clearItems() {
        // Only scrolls to the top; the adapter's items are left unchanged.
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun setEnded(ended: Boolean) {
        adapter.setLoadMoreEnded(ended)
    }

    override fun resetAdsBindCache() {
        adapter.clearAdCache()
    }

    // An active ad offer starts mediation for this list.
    override fun showOffer(offer: Offer) {
        presenterBravebex.initAdsMediation(offer)
    }

    fun onQueryChanged(query: String) {
        presenterBravebex.search(query)
    }

    fun onOfferClicked(offer: Offer) {
        presenterBravebex.onAdActionTracked(AdActionType.ClickAction, offer)
    }

    override fun hideContainer() {
        super.hideContainer()
        binding {
            // With, say, 10 rows already loaded, the list stays visible and the adapter shows its
            // loading state. With 0 rows, the full-screen progress layout is shown instead.
            if (adapter.dataCount > 0) {
                recyclerView.isVisible = true
                progressLayout.root.isVisible = false
                badConnection.containerLayout.isVisible = false
                adapter.setLoading(true)
            } else {
                recyclerView.isVisible = false
                progressLayout.root.isVisible = true
                badConnection.containerLayout.isVisible = false
                adapter.setLoading(false)
            }
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        adapter.setLoading(false)
    }

    override fun hideEmptyContainer() {
        super.hideEmptyContainer()
        binding {
            // The empty-results layout is not touched here, so it keeps whatever visibility it
            // had.
            recyclerView.isVisible = false
            progressLayout.root.isVisible = false
            badConnection.containerLayout.isVisible = true
        }
    }

    override fun showEmptyResult() {
        binding {
            // The progress and bad-connection layouts are left unchanged.
            recyclerView.isVisible = false
            emptyResults.root.isVisible = true
        }
    }

    companion object
}
