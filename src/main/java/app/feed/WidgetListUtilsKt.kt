/*
 * Lookups over a list of feed decks, split between page widgets, matched by URL, and feed widgets,
 * matched by source id.
 */
package app.feed

import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage

/**
 * Takes the last page with this URL, unlike findPageIdByUrl, which takes the first. It gives an
 * empty string instead of null when nothing matches.
 */
fun List<FeedDeck>.findWidgetIdByPageUrl(url: String): String {
    return findLast { it is WidgetPage && it.url == url }?.id.orEmpty()
}

fun List<FeedDeck>.findFeedIdById(id: String): String? {
    return filterIsInstance<WidgetFeed>()
        .firstOrNull { it.source.id == id }
        ?.id
}

fun List<FeedDeck>.findPageIdByUrl(url: String): String? {
    return filterIsInstance<WidgetPage>()
        .firstOrNull { it.url == url }
        ?.id
}

/**
 * Skips the "trending" and "feed" source ids and keeps the rest in list order, duplicates
 * included.
 */
fun List<FeedDeck>.getFeedIdsExcludingDefaults(): List<String> {
    return filterIsInstance<WidgetFeed>()
        .mapNotNull {
            when (it.source.id) {
                "trending",
                "feed" -> null
                else -> it.source.id
            }
        }
}

fun List<FeedDeck>.getPageIds(): List<String> {
    return filterIsInstance<WidgetPage>().map(WidgetPage::url)
}

fun List<FeedDeck>.getRoicQuoteSymbols(): List<String> {
    return filterIsInstance<WidgetPage>()
        .mapNotNull {
            if (it.url.startsWith("https://roic.ai/quote/")) {
                it.url.removePrefix("https://roic.ai/quote/")
            } else {
                null
            }
        }
}
