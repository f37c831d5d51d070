/*
 * Holds one RSS entry's title, links, image and description as strings.
 */
package app.rss

data class RssItem(
    val title: String,
    val url: String,
    val image: String,
    val rssUrl: String,
    val description: String
)
