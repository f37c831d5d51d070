/*
 * Downloads the OpenGraph script from a fixed URL and reads its last-modified header. The header
 * comes either with the body or from a separate check request, so callers can compare it with a
 * stored time.
 */
package com.bravebex.evry.interactions.social.resources.opengraph

import api.UrlFetchApi
import io.reactivex.Single
import java.io.IOException

class OpenGraphRemoteDataSource(
    private val requestApi: UrlFetchApi
) {
    fun fetchCrawlerScript(): Single<Pair<String, String>> {
        return requestApi.fetchUrl(OPEN_GRAPH_JS_SCRIPT_URL)
            .flatMap { response ->
                Single.create {
                    if (response.isSuccessful) {
                        // A missing header or body becomes an empty string; the pair puts the time
                        // first and the body second.
                        val time = response.headers()["last-modified"].orEmpty()
                        val body = response.body()?.string().orEmpty()
                        it.onSuccess(Pair(time, body))
                    } else {
                        // A non-success response, such as 404, becomes an IOException carrying the
                        // status code.
                        it.onError(IOException("Can't fetch data with code ${response.code()}"))
                    }
                }
            }
    }

    fun fetchCrawlerScriptLastModified(): Single<String> {
        // The header is read whatever the status, so a failed check yields its header or an empty
        // string.
        return requestApi.checkUrl(OPEN_GRAPH_JS_SCRIPT_URL)
            .map { it.headers()["last-modified"].orEmpty() }
    }

    companion object {
        private const val OPEN_GRAPH_JS_SCRIPT_URL = "https://static.cdn.example/apps/browser/meta-reader.js"
    }
}
