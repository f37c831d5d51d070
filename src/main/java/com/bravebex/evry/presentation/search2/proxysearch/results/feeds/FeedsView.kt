/*
 * Screen contract receiving the full row list with states and a notice after a feed is added.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.feeds

import com.bravebex.evry.presentation.search2.proxysearch.results.ProxySearchResultsView
import source.state.SourceItem

interface FeedsView : ProxySearchResultsView {
    fun setItems(items: List<SourceItem>)

    fun showSuccessAddFeed()
}
