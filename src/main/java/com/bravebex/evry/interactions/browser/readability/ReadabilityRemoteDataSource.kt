/*
 * Downloads a readability asset by name from a fixed, versioned static path and emits the response
 * body read as text.
 */
package com.bravebex.evry.interactions.browser.readability

import api.UrlFetchApi
import io.reactivex.Single

class ReadabilityRemoteDataSource(
    private val requestApi: UrlFetchApi
) {
    fun fetchAsset(assetName: String): Single<String> =
        requestApi
            .fetchRawUrl("https://static.assets.example/apps/readability/1.1/${assetName}")
            .map { responseBody -> responseBody.string() }
}
