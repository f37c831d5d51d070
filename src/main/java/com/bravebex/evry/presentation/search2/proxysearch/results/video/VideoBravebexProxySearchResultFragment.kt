/*
 * Fragment for video proxy search results. It gets its presenter from the activity injector and,
 * if the query argument is non-empty, starts the first search at once. It also passes ad wrapper
 * lists and ad cache resets on to the adapter.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.video

import androidx.core.os.bundleOf
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsPresenter
import ads.NativeAdWrapper
import di.PresenterProvider

class VideoBravebexProxySearchResultFragment : BaseBravebexProxySearchResultsFragment() {

    override fun createPresenter(): BaseBravebexProxySearchResultsPresenter =
        PresenterProvider.getInstance(activityInjector, VideoBravebexProxySearchResultPresenter::class).also {
            // It searches the starting query (it loads videos in search() only: a query that is just set loads nothing).
            query.takeIf(String::isNotEmpty)?.let(it::search)
        }

    override fun getLogTag(): String = "VideoBravebexProxySearchResultFragment"

    override fun addItems(items: List<NativeAdWrapper>) {
        adapter.setAdWrappers(items)
    }

    override fun resetAdsBindCache() {
        adapter.clearAdCache()
    }

    companion object {
        /**
         * The query is stored under "KEY_QUERY", the same key the text results fragment uses.
         */
        fun newInstance(query: String): BaseBravebexProxySearchResultsFragment =
            VideoBravebexProxySearchResultFragment().also {
                it.arguments = bundleOf(
                    "KEY_QUERY" to query
                )
            }
    }
}
