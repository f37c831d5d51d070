/*
 * Predicate that keeps only strings that UrlUtils accepts as valid urls.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.flat.utils.UrlUtils

object ValidUrlFilter : Function1<String, Boolean> {
    override fun invoke(url: String): Boolean = UrlUtils.isValidUrl(url)
}
