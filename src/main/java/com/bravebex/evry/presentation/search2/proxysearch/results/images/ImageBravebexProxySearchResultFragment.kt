/*
 * Shows image search results for a query in a two-column grid. The companion stores the query in
 * the fragment's arguments under "KEY_QUERY". `createPresenter` copies the fragment's query onto a
 * presenter taken from `PresenterProvider`. The adapter receives ad-wrapper lists and cache clears
 * forwarded from the base class.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.images

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsPresenter
import ads.NativeAdWrapper
import di.PresenterProvider

class ImageBravebexProxySearchResultFragment : BaseBravebexProxySearchResultsFragment() {
    companion object {
        fun newInstance(
            query: String
        ): BaseBravebexProxySearchResultsFragment = ImageBravebexProxySearchResultFragment().apply {
            arguments = bundleOf("KEY_QUERY" to query)
        }
    }

    override fun setupRecyclerView() {
        // There are two vertical spans, and each new item goes into the shorter column, so images
        // of different heights pack without lining up in rows.
        binding?.recyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * The query is set on every fragment creation, including when an existing presenter instance is
     * returned.
     */
    override fun createPresenter(): BaseBravebexProxySearchResultsPresenter = PresenterProvider
        .getInstance(activityInjector, ImageBravebexProxySearchResultPresenter::class)
        .apply {
            this.query = this@ImageBravebexProxySearchResultFragment.query
        }

    override fun getLogTag() = "ImageBravebexProxySearchResultFragment"

    /**
     * The wrappers replace those held by the adapter rather than adding to the list of results.
     */
    override fun addItems(items: List<NativeAdWrapper>) {
        adapter.setAdWrappers(items)
    }

    override fun resetAdsBindCache() {
        adapter.clearAdCache()
    }
}
