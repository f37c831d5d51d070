/*
 * Closed set of result kinds, each a singleton object carrying a numeric code serialized by Gson
 * under the key type.
 */
package com.bravebex.evry.googlesearch

import com.google.gson.annotations.SerializedName

sealed class SearchResultType(@SerializedName("type") private val type: Short) {
    object WebResultType : SearchResultType(100)
    object ImageResultType : SearchResultType(101)
    object VideoResultType : SearchResultType(102)
    object TopResultType : SearchResultType(900)
    object NewsResultType : SearchResultType(901)
    object BooksResultType : SearchResultType(902)
}
