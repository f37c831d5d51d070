/*
 * Looks up RSS items for a URL and, when any are found, reports them to the feed source under
 * "found-rss" before emitting them.
 */
package com.bravebex.evry.interactions.social.resources.rss

import app.injection.RssFeedSource
import app.rss.RssItem
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.model.remote.v2.ReportRssData
import io.reactivex.Single

class RssInteractor(
    private val rssRepository: RssRepository,
    private val inboxInteractor: RssFeedSource
) {
    fun findRss(url: String): Single<List<RssItem>> = rssRepository.fetchRss(url)
        .flatMap { items ->
            fromCallable2 {
                if (items.isNotEmpty()) {
                    inboxInteractor.report("found-rss", ReportRssData(url, items))
                }
            }.toSingle { items }.onErrorReturnItem(items)
        }
}
