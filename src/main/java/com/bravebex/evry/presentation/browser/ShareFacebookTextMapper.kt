/*
 * Wraps a share text and the link given at construction into a Single that emits (text, link) at
 * once.
 */
package com.bravebex.evry.presentation.browser

import io.reactivex.Single

class ShareFacebookTextMapper(private val link: String) : (String) -> Single<Pair<String, String>> {
    override fun invoke(shareText: String): Single<Pair<String, String>> = Single.just(shareText to link)
}
