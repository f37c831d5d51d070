/*
 * Passes RSS requests straight to the remote data source with no caching or change.
 */
package com.bravebex.evry.interactions.social.resources.rss

import app.rss.RssItem
import io.reactivex.Single

class RssRepository(private val rssRemoteDataSource: RssRemoteDataSource) {
    fun fetchRss(url: String): Single<List<RssItem>> = rssRemoteDataSource.requestRss(url)
}
