/*
 * Maps each source type key string to the Source class that represents that type.
 */
package com.bravebex.evry.model.data.source

enum class SourceType(
    val key: String,
    val sourceClass: Class<out Source>
) {
    CRAWLER(
        key = "crawler",
        sourceClass = CrawlerSource::class.java
    ),
    BRAVEBEX(
        key = "bravebex",
        sourceClass = BravebexSource::class.java
    ),
    RSS(
        key = "rss",
        sourceClass = RssSource::class.java
    ),
    UNSPECIFIED(
        key = "unspecified",
        sourceClass = UnspecifiedSource::class.java
    );

    companion object Lookup {
        /**
         * The match is exact, so an unknown key, or a case variant like "RSS", falls back to
         * UNSPECIFIED rather than failing.
         */
        fun findByKey(key: String): SourceType = SourceType.values().firstOrNull { it.key == key } ?: SourceType.UNSPECIFIED
    }
}
