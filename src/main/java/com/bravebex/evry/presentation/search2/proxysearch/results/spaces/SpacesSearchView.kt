/*
 * Declares the view contract through which the spaces presenter pushes its built item list.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.spaces

import com.bravebex.evry.presentation.search2.proxysearch.results.ProxySearchResultsView
import com.bravebex.evry.presentation.sources.spaces.SpaceItem

interface SpacesSearchView : ProxySearchResultsView {

    fun setItems(items: List<SpaceItem>)

}
