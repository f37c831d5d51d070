/*
 * Shows the feed sources found for a search query in a paged list and passes user actions to a
 * Moxy presenter. The first query arrives as a fragment argument and is handed to the presenter
 * when Moxy asks for one. Later queries come in through search. The presenter drives the screen
 * through the view callbacks, which fill the adapter and switch between the list, progress,
 * bad-connection and empty-result layouts. Scrolling near the end, pull-to-refresh, the retry
 * button and item taps all call back into the presenter.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.feeds

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.SearchQueryListener
import com.bravebex.evry.presentation.sources.AddFeedItemDelegate
import com.bravebex.evry.presentation.sources.SourcesAdapter
import app.ui.binding.BravebexSearchResultsBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode
import source.state.SourceItem

class FeedsProxySearchResultFragment : BaseMoxyFragment<BravebexSearchResultsBinding>(),
        FeedsView, SearchQueryListener {

    companion object {
        /**
         * Stores the query under KEY_QUERY in the arguments, where the lazy query property reads
         * it back.
         */
        fun newInstance(query: String): FeedsProxySearchResultFragment {
            val fragment = FeedsProxySearchResultFragment()
            fragment.arguments = bundleOf("KEY_QUERY" to query)
            return fragment
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or no stored query. NONE skips
     * synchronization, so this property assumes access from a single thread.
     */
    private val query: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_QUERY").toStringOrEmpty()
    }

    /**
     * The footer takes a bound reference to presenter::openSearchScreen. That reference reads
     * presenter when the adapter is first built, so the presenter must already be injected by
     * then.
     */
    private val adapter: SourcesAdapter by disposableLazy {
        SourcesAdapter().apply {
            addFooter(AddFeedItemDelegate(presenter::openSearchScreen))
        }
    }

    @InjectPresenter
    lateinit var presenter: FeedsProxySearchResultPresenter

    /**
     * Sends the new query to the presenter. The query property read from the arguments is not
     * changed.
     */
    override fun search(query: String) {
        presenter.search(query)
    }

    @ProvidePresenter
    fun providePresenter(): FeedsProxySearchResultPresenter {
        // The presenter comes from the activity injector, and it gets the argument query through
        // the lazy property before it is returned.
        val presenter = activityInjector.getInstance(FeedsProxySearchResultPresenter::class)
        presenter.query = query
        return presenter
    }

    override fun createBinding(): BravebexSearchResultsBinding {
        return BravebexSearchResultsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = null

            // The adapter calls this when it wants another page. The presenter decides whether a
            // load actually happens.
            adapter.setRequestMoreListener {
                presenter.loadIfNeeded()
            }

            adapter.setItemClickListener {
                presenter.onSourceSelected(it)
            }

            // Lets the adapter fire the request-more listener on its own. hideEmptyContainer
            // pauses this again.
            adapter.enableAutoRequest()

            swipeRefreshLayout.setOnRefreshListener {
                // The spinner is cleared at once, because hideContainer shows loading through the
                // progress layout or the adapter instead.
                swipeRefreshLayout.isRefreshing = false
                presenter.refresh()
            }

            // Retry from the bad-connection layout reloads the same way pull-to-refresh does.
            badConnection.retryButton.setOnClickListener {
                presenter.refresh()
            }
        }
    }

    override fun getScreenName(): String = "FeedsProxySearchResultFragment"

    /**
     * Replaces the adapter items and shows the list instead of the empty-result layout. The
     * presenter's total is passed in before the items are set.
     */
    override fun setItems(items: List<SourceItem>) {
        // totalItems is the server's total for the query, so the adapter asks for more pages.
        adapter.setTotalItems(presenter.total)
        adapter.items = items

        withBinding {
            recyclerView.setVisibility(View.VISIBLE)
            emptyResults.root.setVisibility(View.GONE)
        }
    }

    override fun showSuccessAddFeed() {
        context.showToastRes(StringResourceIds.flat_search_item_feed_added)
    }

    /**
     * Shows a loading state. With a dataCount of 5, the list stays visible and the adapter shows
     * its own loading indicator. With a dataCount of 0, the full-screen progress layout replaces
     * the list.
     */
    override fun hideContainer() {
        withBinding {
            if (adapter.dataCount > 0) {
                recyclerView.visibility = View.VISIBLE
                progressLayout.root.visibility = View.GONE
                badConnection.containerLayout.visibility = View.GONE
                adapter.setLoading(true)
            } else {
                recyclerView.visibility = View.GONE
                progressLayout.root.visibility = View.VISIBLE
                badConnection.containerLayout.visibility = View.GONE
            }

            emptyResults.root.visibility = View.GONE
        }
    }

    /**
     * Ends loading whatever the item count: the list is shown and the adapter's loading indicator
     * is turned off.
     */
    override fun hideProgress() {
        withBinding {
            recyclerView.visibility = View.VISIBLE
            progressLayout.root.visibility = View.GONE
            adapter.setLoading(false)
            emptyResults.root.visibility = View.GONE
        }
    }

    override fun hideEmptyContainer() {
        withBinding {
            // Automatic page requests stay paused until something enables them again.
            adapter.setAutoRequestPaused(true)
            // With items already shown, keep the list and only offer loading more
            if (adapter.dataCount > 0) {
                adapter.setMoreFooterVisible(adapter.canLoadMore())
                badConnection.containerLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerView.showView()
            } else {
                // With no items, the bad-connection layout and its retry button take the place of
                // the list.
                badConnection.containerLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                recyclerView.hideView()
            }

            emptyResults.root.visibility = View.GONE
        }
    }

    /**
     * Only the list and the empty-result layout change here. The progress and bad-connection
     * layouts keep whatever visibility they already had.
     */
    override fun showEmptyResult() {
        withBinding {
            recyclerView.visibility = View.GONE
            emptyResults.root.visibility = View.VISIBLE
        }
    }
}
