/*
 * Shows space search results for a query passed in the fragment arguments. newInstance stores the
 * query, createPresenter runs the first search from it, and later queries reach the presenter
 * through search(). The presenter drives the screen through the view callbacks, which switch
 * between the list, the progress layout, the bad-connection block and the empty-results block,
 * while setItems fills the shared adapter. The adapter asks the presenter for further pages near
 * its end, and both swipe refresh and the retry button call refresh.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.spaces

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BravebexSearchResultsBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.SearchQueryListener
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import spaceslist.SpaceListAdapter as SpacesSearchAdapter
import di.getInstance

class SpacesProxySearchResultFragment :
    BaseMoxyFragment<BravebexSearchResultsBinding>(),
    SpacesSearchView, SearchQueryListener {

    @InjectPresenter
    lateinit var presenter: SpacesProxySearchResultPresenter

    /**
     * Read from the arguments only on first access; NONE skips locking, so it relies on that first
     * access not happening on two threads at once.
     */
    private val query: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_QUERY).toStringOrEmpty()
    }

    /**
     * Adapter callbacks go straight to the presenter: one opens a space and the other adds it to
     * home.
     */
    private val adapter by disposableLazy {
        SpacesSearchAdapter(
            presenter::openSpace,
            presenter::onAddToHomeSpaceClicked,
            LayoutIds.layout_spaces_empty_items
        )
    }

    /**
     * Entry point for queries that arrive after creation; each one is handed to the presenter
     * unchanged.
     */
    override fun search(query: String) {
        presenter.search(query)
    }

    override fun createBinding() = BravebexSearchResultsBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter() = getInstance(activityInjector, SpacesProxySearchResultPresenter::class).apply {
        // The presenter searches the starting query before Moxy attaches the view (it loads spaces
        // in search() only: a query that is just set loads nothing).
        this@SpacesProxySearchResultFragment.query.takeIf { it.isNotEmpty() }?.let { query -> this.search(query) }
    }

    /**
     * With items already listed, the list stays visible and the adapter shows its own loading
     * state; with none, the full-screen progress layout replaces the list.
     */
    override fun hideContainer() = withBinding {
        if (adapter.dataCount > 0) {
            recyclerView.isVisible = true
            progressLayout.root.isVisible = false
            badConnection.containerLayout.isVisible = false
            adapter.isLoading = true
        } else {
            recyclerView.isVisible = false
            progressLayout.root.isVisible = true
            badConnection.containerLayout.isVisible = false
        }
        emptyResults.root.isVisible = false
    }

    /**
     * Loading has ended, so the list is shown and both the progress layout and the adapter's
     * loading state are turned off; the bad-connection block is left as it is.
     */
    override fun hideProgress() = withBinding {
        recyclerView.isVisible = true
        progressLayout.root.isVisible = false
        adapter.isLoading = false
        emptyResults.root.isVisible = false
    }

    override fun hideEmptyContainer() {
        // Automatic page requests are paused before either branch runs; onViewCreated is where
        // they are enabled.
        adapter.setAutoRequestPaused(true)
        withBinding {
            if (adapter.dataCount > 0) {
                // Items are already shown: keep the list and only offer loading more
                adapter.isMoreFooterVisible = adapter.canLoadMore()
                badConnection.containerLayout.isVisible = false
                recyclerView.isVisible = true
                recyclerView.showView()
            } else {
                // With nothing listed, the bad-connection block with its retry button takes over
                // the screen.
                badConnection.containerLayout.isVisible = true
                recyclerView.isVisible = false
                recyclerView.hideView()
            }
            emptyResults.root.isVisible = false
        }
    }

    /**
     * Only the list and empty-results block change; the progress and bad-connection views keep
     * their current state.
     */
    override fun showEmptyResult() = withBinding {
        recyclerView.isVisible = false
        emptyResults.root.isVisible = true
    }

    override fun getLogTag() = "FeedsProxySearchResultFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            recyclerView.adapter = adapter
            val adapterLayoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = adapterLayoutManager
            recyclerView.itemAnimator = null
            // Reaching the end of the list calls loadIfNeeded, but only while automatic requests
            // are enabled.
            adapter.setRequestMoreListener { presenter.loadIfNeeded() }
            adapter.enableAutoRequest()
            swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is cleared at once, so loading is shown only by the screen's
                // own progress views.
                swipeRefreshLayout.isRefreshing = false
                presenter.refresh()
            }
            badConnection.retryButton.setOnClickListener { presenter.refresh() }
        }
    }

    override fun setItems(items: List<SpaceItem>) {
        // The total is set to exactly this list's size before the items are assigned; for example,
        // a list of 20 items sets a total of 20.
        adapter.setTotalItems(items.size)
        adapter.items = items
        withBinding {
            recyclerView.isVisible = true
            emptyResults.root.isVisible = false
        }
    }

    companion object {

        private const val KEY_QUERY = "KEY_QUERY"

        /**
         * The query is kept in the arguments bundle, which Android restores when the fragment is
         * recreated, so the lazy query can still read it.
         */
        fun newInstance(query: String): SpacesProxySearchResultFragment {
            return SpacesProxySearchResultFragment().apply {
                arguments = bundleOf(
                    KEY_QUERY to query
                )
            }
        }
    }
}
