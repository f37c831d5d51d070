/*
 * Adapts the blocking RSS lookup into a Single.
 */
package com.bravebex.evry.interactions.social.resources.rss

import app.rss.RssItem
import com.bravebex.networking.pulse.components.rss.RssUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter

class RssRemoteDataSource(private val rssUtils: RssUtils) {
    fun requestRss(url: String): Single<List<RssItem>> = Single.create { emitter ->
        emitRssItems(url, emitter)
    }

    /**
     * Runs on the subscribing thread; the result is turned into a List, and any Exception thrown
     * by the lookup is delivered as onError.
     */
    private fun emitRssItems(url: String, emitter: SingleEmitter<List<RssItem>>) {
        try {
            emitter.onSuccess(rssUtils.findAllRssFromHtml(url).toList())
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
