/*
 * Wraps one image result as a list item typed ImageResultType by default.
 */
package com.bravebex.evry.googlesearch

data class ImageSearchResultItem(
    override val searchResultType: SearchResultType = SearchResultType.ImageResultType,
    override val id: Int,
    val searchResult: ImageSearchResult,
) : SearchItem
