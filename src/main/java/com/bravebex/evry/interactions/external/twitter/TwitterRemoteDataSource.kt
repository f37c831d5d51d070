package com.bravebex.evry.interactions.external.twitter

import api.TwitterService
import io.reactivex.Single

/**
 * Stand-in for the Twitter OAuth 1.0a client: the app holds no consumer key, so the Authorization
 * headers carry the token and verifier unsigned; responses are returned as the service's text.
 */
class TwitterRemoteDataSource(private val twitterService: TwitterService) {
    fun requestToken(callbackUrl: String): Single<String> =
        twitterService.requestToken(header("oauth_callback" to callbackUrl)).map { it.string() }

    fun getAccessToken(token: String, verifier: String): Single<String> =
        twitterService.getAccessToken(header("oauth_token" to token, "oauth_verifier" to verifier)).map { it.string() }

    fun updateStatus(token: String, message: String): Single<String> =
        twitterService.updateStatus(header("oauth_token" to token), message).map { it.string() }

    private fun header(vararg params: Pair<String, String>): String =
        "OAuth " + params.joinToString(", ") { (key, value) -> "$key=\"$value\"" }
}
