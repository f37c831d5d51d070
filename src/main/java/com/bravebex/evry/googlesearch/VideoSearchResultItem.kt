/*
 * Wraps one video result as a list item typed VideoResultType by default.
 */
package com.bravebex.evry.googlesearch

data class VideoSearchResultItem(
    override val searchResultType: SearchResultType = SearchResultType.VideoResultType,
    override val id: Int,
    val searchResult: VideoSearchResult,
) : SearchItem
