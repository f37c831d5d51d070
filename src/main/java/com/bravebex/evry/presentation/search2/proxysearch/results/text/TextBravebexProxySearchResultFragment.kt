/*
 * Fragment for text proxy search results. It gets its presenter from the activity injector and
 * sets the query on it. It also passes ad wrapper lists and ad cache resets on to the adapter.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.text

import androidx.core.os.bundleOf
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsFragment
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsPresenter
import ads.NativeAdWrapper
import di.PresenterProvider

class TextBravebexProxySearchResultFragment : BaseBravebexProxySearchResultsFragment() {

    /**
     * The query is set on the presenter as soon as it is fetched, before the presenter is returned
     * to the base fragment.
     */
    override fun createPresenter(): BaseBravebexProxySearchResultsPresenter =
        PresenterProvider.getInstance(activityInjector, TextBravebexProxySearchResultPresenter::class).also {
            it.query = query
        }

    override fun getLogTag(): String = "TextBravebexProxySearchResultFragment"

    override fun addItems(items: List<NativeAdWrapper>) {
        adapter.setAdWrappers(items)
    }

    override fun resetAdsBindCache() {
        adapter.clearAdCache()
    }

    companion object {
        /**
         * The query travels in the arguments under "KEY_QUERY" rather than as a constructor
         * argument.
         */
        fun newInstance(query: String): BaseBravebexProxySearchResultsFragment =
            TextBravebexProxySearchResultFragment().also {
                it.arguments = bundleOf(
                    "KEY_QUERY" to query
                )
            }
    }
}
