/*
 * Adds an Accept-Language header to every request, listing the device's system locales in
 * preference order with falling q-weights.
 */
package com.bravebex.evry.remote.interceptors

import androidx.core.os.LocaleListCompat
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageHeaderInterceptor : Interceptor {

    /**
     * Built on first use, then reused for every later request.
     */
    private val language by lazy(LazyThreadSafetyMode.NONE) {
        buildAcceptLanguage()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("Accept-Language", language)
                .build(),
        )
    }

    private fun buildAcceptLanguage(): String {
        val systemLocales = LocaleListCompat.getAdjustedDefault()
        val tags = (0 until systemLocales.size())
            .mapNotNull(systemLocales::get)
            .map(Locale::toLanguageTag)
        // Each following locale gets a slightly lower q-weight
        var qValue = 1f
        // For tags en-US and de-DE this yields "en-US,de-DE;q=0.999"; the first tag keeps the
        // implicit weight of 1, and reduce needs at least one tag.
        return tags.reduce { accumulator, item ->
            qValue -= 0.001f
            "$accumulator,$item;q=$qValue"
        }
    }
}
