/*
 * Plain value for one image hit: title, page url and image address.
 */
package com.bravebex.evry.googlesearch

data class ImageSearchResult(
    val title: String,
    val url: String,
    val image: String,
)
