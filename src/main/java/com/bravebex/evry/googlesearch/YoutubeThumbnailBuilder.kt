package com.bravebex.evry.googlesearch

object YoutubeThumbnailBuilder {

    fun buildThumbnailUrl(
        link: String,
        resolution: String = "mqdefault"
    ): String {

        val youtubeLinkFixed = link.substringAfter("watch?v=", "")
        return "https://img.youtube.com/vi/$youtubeLinkFixed/$resolution.jpg"
    }
}
