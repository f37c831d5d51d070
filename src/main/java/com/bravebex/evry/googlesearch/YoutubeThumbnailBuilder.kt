/*
 * Builds a YouTube thumbnail image address from a video link's id and a resolution name.
 */
package com.bravebex.evry.googlesearch

object YoutubeThumbnailBuilder {

    fun buildThumbnailUrl(
        link: String,
        resolution: String = "mqdefault"
    ): String {

        // Tries watch?v= first, then youtu.be/, then /shorts/, and otherwise uses an empty id.
        // Anything after &, ? or # is cut, so youtu.be/abc?t=5 gives the id abc.
        val youtubeLinkFixed = link.substringAfter(
            "watch?v=",
            link.substringAfter("youtu.be/", link.substringAfter("/shorts/", ""))
        ).substringBefore('&').substringBefore('?').substringBefore('#')
        return "https://img.youtube.com/vi/$youtubeLinkFixed/$resolution.jpg"
    }
}
