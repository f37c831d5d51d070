/*
 * Ad list item typed BooksResultType by default, holding only an id.
 */
package com.bravebex.evry.googlesearch

data class VideoNativeAdItem(
    override val searchResultType: SearchResultType = SearchResultType.BooksResultType,
    override val id: Int
) : SearchItem
