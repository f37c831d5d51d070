/*
 * Drives sign-in and posting on top of TwitterRepository: requestAuthUrl gets a request token and
 * builds the authorize link, getAccessToken trades the verifier for an access token, and
 * postStatus sends with the token. Every step reads settingsRepository.storedId after earlier
 * responses have been parsed into the settings, so the steps depend on running in that order.
 */
package com.bravebex.evry.interactions.external.twitter

import com.bravebex.evry.interactions.settings.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Twitter sign-in and posting; the OAuth token and secret are kept by SettingsRepository, which
 * parses them from the token responses.
 */
class TwitterInteractor(
    private val twitterRepository: TwitterRepository,
    private val settingsRepository: SettingsRepository,
) {
    companion object {
        const val CALLBACK_URL = "https://bravebex.com/twitter/callback"
        private const val AUTHORIZE_URL = "https://api.twitter.com/oauth/authorize?oauth_token="
    }

    /**
     * doOnSuccess runs before map, so the link is built from storedId as it stands once this
     * response has been parsed.
     */
    fun requestAuthUrl(): Single<String> = twitterRepository.requestToken(CALLBACK_URL)
        .doOnSuccess { settingsRepository.parseOAuthResponse(it) }
        .map { AUTHORIZE_URL + settingsRepository.storedId }

    fun getAccessToken(verifier: String): Single<String> =
        twitterRepository.getAccessToken(settingsRepository.storedId, verifier)
            .doOnSuccess { settingsRepository.parseOAuthResponse(it) }
            .map { settingsRepository.storedId }

    /**
     * fromCallable defers the read to subscription, so the value returned is the one stored at
     * that moment.
     */
    fun getUserAccessToken(): Single<String> = Single.fromCallable { settingsRepository.storedId }

    fun postStatus(message: String): Single<String> = twitterRepository.postStatus(settingsRepository.storedId, message)

    fun deleteTwitterToken(): Completable = settingsRepository.removeToken()

    fun deleteTwitterSecret(): Completable = settingsRepository.clearOAuthData()

    fun loadSession(): Completable = getUserAccessToken().ignoreElement()

    /**
     * The secret is cleared only after token removal completes; if removal fails, clearOAuthData
     * never runs.
     */
    fun clearSession(): Completable = deleteTwitterToken().andThen(deleteTwitterSecret())
}
