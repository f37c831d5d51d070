/*
 * Downloads the crawler script from a fixed URL and emits the response body as one string.
 */
package com.bravebex.evry.interactions.social.resources.crawler

import api.UrlFetchApi
import io.reactivex.Single

class CrawlerRemoteDataSource(private val requestApi: UrlFetchApi) {
    fun fetchCrawlerScript(): Single<String> {
        return requestApi.fetchRawUrl("https://static.cdn.example/crawler/production/bundle.6.min.js")
                .map { it.string() }
    }
}
