/*
 * Copies every entry of NetworkConfig's default headers onto each request, then sets X-App-Scope.
 */
package com.bravebex.evry.remote.interceptors

import app.constants.NetworkConfig
import okhttp3.Interceptor
import okhttp3.Response

class DefaultHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
            .newBuilder()

        NetworkConfig.getDefaultHeaders().forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
        // Set last with header(), so it replaces any X-App-Scope that the defaults added.
        requestBuilder.header("X-App-Scope", "main_app")

        return chain.proceed(requestBuilder.build())
    }
}
