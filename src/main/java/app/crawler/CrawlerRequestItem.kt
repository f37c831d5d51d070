/*
 * Bundles a mutable crawl URL and schema with fixed limit and offset.
 */
package app.crawler

data class CrawlerRequestItem(
    var crawlingUrl: String,
    var crawlingSchema: String,
    val limit: Int,
    val offset: Int,
)
