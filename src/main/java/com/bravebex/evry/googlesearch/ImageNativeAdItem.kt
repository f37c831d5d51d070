/*
 * Ad list item typed NewsResultType by default, holding only an id.
 */
package com.bravebex.evry.googlesearch

data class ImageNativeAdItem(
    override val searchResultType: SearchResultType = SearchResultType.NewsResultType,
    override val id: Int
) : SearchItem
