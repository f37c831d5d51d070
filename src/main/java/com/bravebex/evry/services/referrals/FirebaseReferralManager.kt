/*
 * Implements the Firebase Dynamic Links side of ReferralManager and leaves remoteConfig to
 * subclasses. An incoming intent is resolved to a deep link, and the value of a chosen query
 * parameter is passed to a success callback. Outgoing links are wrapped in a short dynamic link
 * configured from remote config values. Results and errors come back only through the supplied
 * callbacks, called asynchronously from the Firebase tasks.
 */
package com.bravebex.evry.services.referrals

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bravebex.evry.extensions.getReferralAndroidBundle
import com.bravebex.evry.extensions.getReferralAndroidMinVersion
import com.bravebex.evry.extensions.getReferralDomainUriPrefix
import com.bravebex.evry.extensions.getReferralIosBundle
import com.bravebex.evry.extensions.getReferralIosId
import com.bravebex.evry.extensions.getReferralIosMinVersion
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ShortDynamicLink

abstract class FirebaseReferralManager : ReferralManager {
    abstract val remoteConfig: RemoteConfigFetcher

    override fun handleInputReferralIntent(
        intent: Intent,
        activity: Activity,
        linkParameterToExecute: String,
        successHandler: (String) -> Unit,
        failHandler: (Exception) -> Unit
    ) {
        // The success listener is bound to the activity, so it is removed when the activity stops;
        // the failure listener is not bound.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(activity) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                // Get deep link from result (may be null if no link is found)
                val deepLink = pendingDynamicLinkData?.link
                // With no link, neither handler runs. getBooleanQueryParameter is true only when
                // the parameter exists and is not "false" or "0" (case ignored). So for ?promo=ABC
                // the handler gets "ABC", while ?promo=0 or no promo calls nothing.
                deepLink?.also {
                    if (deepLink.getBooleanQueryParameter(linkParameterToExecute, false)) {
                        successHandler(deepLink.getQueryParameter(linkParameterToExecute)!!)
                    }
                }
            }
            .addOnFailureListener { e ->
                failHandler(e)
            }
    }

    fun generateShortDynamicLink(
        externalLink: String,
        failListener: ((Exception) -> Unit)?,
        successListener: (String) -> Unit
    ) {
        // Errors thrown while building the link, such as toInt() failing on a non-numeric Android
        // minimum version, reach the catch below. Failures of the shortening request arrive
        // through the failure listener instead. When failListener is null, both kinds are dropped.
        try {
            FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(externalLink))
                .setDomainUriPrefix(remoteConfig.getReferralDomainUriPrefix())
                .setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder(remoteConfig.getReferralAndroidBundle())
                        .setMinimumVersion(remoteConfig.getReferralAndroidMinVersion().toInt())
                        .build()
                )
                .setIosParameters(
                    DynamicLink.IosParameters.Builder(remoteConfig.getReferralIosBundle())
                        .setAppStoreId(remoteConfig.getReferralIosId())
                        .setMinimumVersion(remoteConfig.getReferralIosMinVersion())
                        .build()
                )
                .buildShortDynamicLink()
                .addOnSuccessListener { result: ShortDynamicLink ->
                    val shortLink = result.shortLink
                    // A successful task that has no short link is reported as a
                    // NullPointerException.
                    if (shortLink == null) {
                        failListener?.invoke(NullPointerException("Link can't be null"))
                    } else {
                        successListener(shortLink.toString())
                    }
                }
                .addOnFailureListener { exception: Exception ->
                    failListener?.invoke(exception)
                }
        } catch (exception: Exception) {
            failListener?.invoke(exception)
        }
    }
}
