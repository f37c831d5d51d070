/*
 * Adds a Bearer Authorization header carrying the stored access token; when no token is stored,
 * the request goes on unchanged.
 */
package com.bravebex.evry.remote.interceptors

import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(
    private val authDataSource: AuthBravebexLocalDataSource,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
            .newBuilder()

        // header() replaces any Authorization value already on the request.
        authDataSource.readAccessToken()
            ?.let { requestBuilder.header("Authorization", "Bearer $it") }

        return chain.proceed(requestBuilder.build())
    }
}
