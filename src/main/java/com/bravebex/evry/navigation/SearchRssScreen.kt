/*
 * Screen opening RSS search with a query and a flag, both captured by the creator lambda and
 * forwarded in order.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.sources.searchrss.SearchRssFragment

class SearchRssScreen(
    query: String,
    isRssSearch: Boolean,
) : FragmentScreen(
    "SearchRssFragment",
    { SearchRssFragment.newInstance(query, isRssSearch) }
)
