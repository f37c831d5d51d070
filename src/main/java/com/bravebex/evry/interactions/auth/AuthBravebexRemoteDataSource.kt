/*
 * Fetches the auth providers from the API and keeps only each provider's name.
 */
package com.bravebex.evry.interactions.auth

import api.EvryApi
import io.reactivex.Single

class AuthBravebexRemoteDataSource(
    private val braveBexApi: EvryApi,
) {

    fun getProviders(): Single<List<String>> {
        return braveBexApi.getAuthProviders().map { providers -> providers.map { it.name } }
    }
}
