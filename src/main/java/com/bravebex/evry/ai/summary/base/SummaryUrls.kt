/*
 * Adds an extension telling whether a resource's URL starts with either of two fixed daily-summary
 * prefixes.
 */
package com.bravebex.evry.ai.summary.base

import app.feed.Resource

object SummaryUrls {
    fun Resource.isSummaryUrl(): Boolean {
        return url.startsWith("https://digest-one.example/v4/daily-summary/") ||
                url.startsWith("https://digest-two.example/v4/daily-summary/")
    }
}
