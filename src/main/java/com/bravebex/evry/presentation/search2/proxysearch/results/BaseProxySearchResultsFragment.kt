/*
 * Base fragment for proxy search results that inflates the results binding, configures the list
 * and forwards search and refresh requests to presenterBravebex. It toggles the list, progress and
 * empty-result views in answer to the presenter's view commands, while subclasses supply the
 * adapter.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BravebexSearchResultsBinding
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment

abstract class BaseProxySearchResultsFragment :
    BaseMoxyFragment<BravebexSearchResultsBinding>(),
    ProxySearchResultsView,
    SearchQueryListener {
    /**
     * Read once from the fragment arguments; a missing argument yields an empty query.
     */
    protected val query: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_QUERY).toStringOrEmpty() }

    override fun getLogTag(): String = TAG

    /**
     * Subclasses must assign this before search is called or the refresh listeners fire, otherwise
     * access throws.
     */
    open lateinit var presenterBravebex: BaseBravebexProxySearchResultsPresenter

    override fun search(query: String) {
        presenterBravebex.search(query)
    }

    override fun createBinding(): BravebexSearchResultsBinding =
        BravebexSearchResultsBinding.inflate(layoutInflater)

    open fun setupRecyclerView() {
        binding?.recyclerView?.let {
            val layoutManager = LinearLayoutManager(context)
            it.layoutManager = layoutManager
        }
    }

    @CallSuper
    override fun hideContainer() {
        binding?.emptyResults?.root?.isVisible = false
    }

    @CallSuper
    override fun hideProgress() {
        withBinding {
            recyclerView.isVisible = true
            progressLayout.root.isVisible = false
            emptyResults.root.isVisible = false
        }
    }

    @CallSuper
    override fun hideEmptyContainer() {
        binding?.emptyResults?.root?.isVisible = false
    }

    override fun showEmptyResult() {
        withBinding {
            recyclerView.isVisible = false
            emptyResults.root.isVisible = true
        }
    }

    abstract fun setupAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set before setupAdapter so subclasses attach their adapter to an
        // already configured list.
        setupRecyclerView()
        setupAdapter()

        withBinding {
            // No item animator, so added or cleared items appear without animation.
            recyclerView.itemAnimator = null
            swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is dismissed at once; loading state is left to the presenter's
                // view calls.
                swipeRefreshLayout.isRefreshing = false
                presenterBravebex.refresh()
            }
            // The bad-connection retry button triggers the same refresh as a swipe.
            binding?.badConnection?.tryAgainButton?.setOnClickListener {
                presenterBravebex.refresh()
            }
        }
    }

    companion object {
        private const val KEY_QUERY = "KEY_QUERY"
        private const val TAG = "BaseProxySearchResultsFragment"
    }
}
