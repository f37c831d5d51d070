/*
 * Fetches the given link through the URL fetch API and emits the response body as text.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

import api.UrlFetchApi
import io.reactivex.Single

class SocialNetworksRemoteDataSource(private val requestApi: UrlFetchApi) {
    fun requestPage(link: String): Single<String> = requestApi.fetchRawUrl(link).map { it.string() }
}
