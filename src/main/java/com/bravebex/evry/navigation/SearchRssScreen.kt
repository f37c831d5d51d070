package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.sources.searchrss.SearchRssFragment

/**
 * Both query and isRssSearch are required, and neither has a default value.
 */
class SearchRssScreen(
    query: String,
    isRssSearch: Boolean,
) : c_2(
    "SearchRssFragment",
    { SearchRssFragment.newInstance(query, isRssSearch) }
)
