/*
 * Ad list item typed TopResultType by default, holding only an id.
 */
package com.bravebex.evry.googlesearch

data class NativeAdItem(
    override val searchResultType: SearchResultType = SearchResultType.TopResultType,
    override val id: Int
) : SearchItem
