/*
 * Rewrites each request so that it sends a fixed browser-style Accept header and, when the
 * settings hold a non-empty value, appends that value to the URL as a crumb query parameter.
 */
package com.bravebex.evry.remote.interceptors

import com.bravebex.evry.interactions.settings.SettingsRepository
import okhttp3.Interceptor
import okhttp3.Response

class CrumbInterceptor(
    private val settingsRepository: SettingsRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val crumb = settingsRepository.nullableString
        val request = chain.request()
            .newBuilder()
            .apply {
                // Removing first makes the added value replace any Accept header already set,
                // rather than sit beside it.
                removeHeader("Accept")
                addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7")
            }.apply {
                if (!crumb.isNullOrEmpty()) {
                    url(
                        chain.request()
                            .url
                            .newBuilder()
                            .addQueryParameter("crumb", crumb)
                            .build(),
                    )
                }
            }.build()
        return chain.proceed(request)
    }
}
