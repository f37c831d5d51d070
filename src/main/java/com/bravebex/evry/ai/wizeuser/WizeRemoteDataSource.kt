/*
 * Passes calls straight through: authorize goes to the auth service and getProfile to the chat
 * API, returning their Singles unchanged.
 */
package com.bravebex.evry.ai.wizeuser

import api.MagicChatApi
import api.WizeAuthService
import io.reactivex.Single

class WizeRemoteDataSource(
    private val wizeApi: WizeAuthService,
    private val magicChatApi: MagicChatApi
) {

    fun authorize(requestData: WizeAuthRequestData): Single<WizeAuthResponse> = wizeApi
        .exchangeAuthToken(requestData)

    fun getProfile(): Single<WizeProfile> = magicChatApi
        .getWizeProfile()
}
