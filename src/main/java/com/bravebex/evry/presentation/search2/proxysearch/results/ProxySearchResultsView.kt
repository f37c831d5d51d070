/*
 * Display commands a proxy search results screen must handle beyond MessageView's messages.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results

import com.bravebex.evry.presentation.base.MessageView

interface ProxySearchResultsView : MessageView {
    fun hideContainer()

    fun hideProgress()

    fun hideEmptyContainer()

    fun showEmptyResult()
}
