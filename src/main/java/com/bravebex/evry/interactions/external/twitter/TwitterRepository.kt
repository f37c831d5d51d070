/*
 * Hands Twitter token requests and status posts straight to TwitterRemoteDataSource; each Single
 * gives back the service's response as text.
 */
package com.bravebex.evry.interactions.external.twitter

import io.reactivex.Single

class TwitterRepository(private val remoteDataSource: TwitterRemoteDataSource) {
    fun requestToken(callbackUrl: String): Single<String> = remoteDataSource.requestToken(callbackUrl)

    fun getAccessToken(token: String, verifier: String): Single<String> =
        remoteDataSource.getAccessToken(token, verifier)

    /**
     * Posts the message through updateStatus, under the given token.
     */
    fun postStatus(token: String, message: String): Single<String> = remoteDataSource.updateStatus(token, message)
}
