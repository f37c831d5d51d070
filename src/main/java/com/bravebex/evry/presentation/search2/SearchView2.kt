/*
 * Declares what a search screen must offer on top of the people profile list view: title, query
 * and engine selection, panels and tabs, offers, ads, empty, error and retry states, and paged
 * adapter content.
 */
package com.bravebex.evry.presentation.search2

import ads.NativeAdWrapper
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListView

interface SearchView2 : BasePeopleProfileListView {
    fun setTitle(title: String)

    fun showSuccessAddFeed()

    fun showError()

    fun showPanels()

    fun setSearchTabsVisible(isVisible: Boolean)

    fun setEngines(enginesList: List<SearchEngine>, selectedEngine: String)

    fun showOffer(offer: Offer)

    fun setQuery(query: String)

    fun setVoiceSearchVisible(isVisible: Boolean)

    fun setPeopleSearchVisible(isVisible: Boolean)

    fun hidePanels()

    fun showEmptyState()

    fun hideEmptyState()

    fun resetAdsBindCache()

    /**
     * The state is passed together with the SearchEngine it applies to.
     */
    fun setSearchState(searchState: SearchState, searchEngine: SearchEngine)

    fun setItems(items: List<NativeAdWrapper>)

    fun <T> setAdapterItems(items: List<T>, state: SearchState, total: Int = 1)

    fun clearItems()

    fun setLoadMoreEnded(ended: Boolean)

    fun hideKeyboard()

    fun showRetry()

    fun setNothingFoundVisible(isVisible: Boolean)

    fun hideOffer()

    fun hideLoadingForSource()
}
