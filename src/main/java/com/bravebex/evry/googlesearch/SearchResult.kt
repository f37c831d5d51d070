/*
 * Plain value for one web hit: title, url and description text.
 */
package com.bravebex.evry.googlesearch

data class SearchResult(
    val title: String,
    val url: String,
    val description: String,
)
