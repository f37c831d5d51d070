/*
 * Turns free text into a store search URL that carries an associate tag, and also holds two lazily
 * compiled URL patterns.
 */
package com.bravebex.flat.utils

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode
import kotlin.text.trim

object AmazonUtils {

    private val uniAdPattern by lazy(LazyThreadSafetyMode.NONE) {
        Pattern.compile("^(|http[s]?://)(|[\\w\\d.]+\\.)amazon(.[\\w.]+/)([\\w]+/)([\\w]{10})(\\?.*)")
    }

    private val productPattern by lazy(LazyThreadSafetyMode.NONE) {
        Pattern.compile("^(|http[s]?://)(|[\\w\\d.]+\\.)amazon(.[\\w.]+/)([\\w-]+/){0,4}([\\w]{10}+/).*")
    }

    /**
     * Trims the input, then URL-encodes it as UTF-8 form data, so " red shoes " becomes
     * k=red+shoes; associateId is appended unencoded.
     */
    fun buildSearchUrl(
        url: String,
        associateId: String,
    ): String = "https://amazon.com/s?k=${URLEncoder.encode(url.trim(), StandardCharsets.UTF_8.name())}&tag=$associateId"
}
