/*
 * Wraps one web result as a list item typed WebResultType by default.
 */
package com.bravebex.evry.googlesearch

data class SearchResultItem(
    override val searchResultType: SearchResultType = SearchResultType.WebResultType,
    override val id: Int,
    val searchResult: SearchResult,
) : SearchItem
