package com.bravebex.evry.services.referrals

import android.app.Activity
import android.content.Intent
import io.reactivex.Single

/**
 * The callback overload reports through listeners, while the three-argument overload returns a
 * Single instead.
 */
interface ReferralManager {
    /**
     * @param shareTextResId string scope
     * @param additionalParameters linkId codes
     */
    fun createAndSendLinkWithParameters(
        shareTextResId: Int,
        additionalParameters: String,
        successListener: (String) -> Unit,
        failListener: ((Exception) -> Unit)?
    )

    fun handleInputReferralIntent(
        intent: Intent,
        activity: Activity,
        linkParameterToExecute: String,
        successHandler: (String) -> Unit,
        failHandler: (Exception) -> Unit
    )

    /**
     * @param shareTextResId string scope
     * @param additionalLink string for referral id
     * @param additionalParameters linkId codes
     */
    fun createAndSendLinkWithParameters(
        shareTextResId: Int,
        additionalLink: String,
        additionalParameters: String
    ): Single<String>
}
