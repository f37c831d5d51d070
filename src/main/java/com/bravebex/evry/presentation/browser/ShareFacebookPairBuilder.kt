/*
 * Pairs a promocode with the url from the share response, with the promocode first and the url
 * second.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.remote.v4.ShareResponseData

object ShareFacebookPairBuilder : (String, ShareResponseData) -> Pair<String, String> {
    override fun invoke(promocode: String, shareResourceLink: ShareResponseData) = promocode to shareResourceLink.url
}
