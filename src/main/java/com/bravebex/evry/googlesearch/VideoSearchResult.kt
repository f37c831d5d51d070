/*
 * Plain value for one video hit; duration and createDate stay raw strings.
 */
package com.bravebex.evry.googlesearch

data class VideoSearchResult(
    val title: String,
    val url: String,
    val duration: String,
    val createDate: String,
    val previewUrl: String,
)
