/*
 * Builds promo-code referral share texts from a deep link made of the referral link, "?", the
 * promo-code parameter name, "=" and the code. For link L, name p and code ABC, this gives
 * L?p=ABC.
 */
package com.bravebex.evry.services.referrals

import android.content.Context
import com.bravebex.evry.extensions.getReferralLink
import com.bravebex.evry.extensions.getReferralParameterPromocode
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Single

class PromocodeReferralManager(
    private val context: Context,
    override val remoteConfig: RemoteConfigFetcher
) : FirebaseReferralManager() {
    override fun createAndSendLinkWithParameters(
        shareTextResId: Int,
        additionalParameters: String,
        successListener: (String) -> Unit,
        failListener: ((Exception) -> Unit)?
    ) {
        // The long link is shortened first, and the share text format gets the short link and the
        // code as its two arguments.
        generateShortDynamicLink(
            externalLink = "${remoteConfig.getReferralLink()}?${remoteConfig.getReferralParameterPromocode()}=$additionalParameters",
            failListener = failListener
        ) { shortLink: String ->
            successListener(context.getString(shareTextResId, shortLink, additionalParameters))
        }
    }

    override fun createAndSendLinkWithParameters(
        shareTextResId: Int,
        additionalLink: String,
        additionalParameters: String
    ): Single<String> {
        // No shortening happens here: the format gets additionalLink, the long deep link and the
        // code. getString runs only when the Single is subscribed.
        val deepLink = "${remoteConfig.getReferralLink()}?${remoteConfig.getReferralParameterPromocode()}=$additionalParameters"
        return Single.fromCallable {
            context.getString(
                shareTextResId,
                additionalLink,
                deepLink,
                additionalParameters
            )
        }
    }
}
