/*
 * Adds to the proxy search results view the calls a presenter uses to fill, extend and reset the
 * results list, including native ads and an offer.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results

import ads.NativeAdWrapper
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.model.data.Offer

interface ProxySearchResultsView2 : ProxySearchResultsView {

    fun setItems(items: List<SearchItem>)

    fun addItems(items: List<NativeAdWrapper>)

    fun showOffer(offer: Offer)

    fun clearItems()

    fun resetAdsBindCache()

    fun setEnded(ended: Boolean)
}
