package com.bravebex.evry.notifications.recurrentoffer

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.interactions.offers.OfferType
import com.bravebex.mobile.R
import com.bravebex.mobile.R.drawable
import com.bravebex.mobile.R.string

/**
 * The text, icon and colour of the push that brings one recurrent offer back; the message takes
 * the offer's reward as its format argument.
 */
enum class RecurrentOfferNotificationType(
    val offerId: String,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @DrawableRes val iconRes: Int
) {
    TapResearch(OfferType.TapResearch.id, string.flat_survey_notification_title, string.flat_survey_notification_message, drawable.ic_bravebex_complete_survey),
    PollFish(OfferType.PollFish.id, string.flat_survey_notification_title, string.flat_survey_notification_message, drawable.ic_bravebex_complete_survey),
    AdColony(OfferType.AdColony.id, string.flat_video_offer_notification_title, string.flat_video_offer_notification_message, drawable.ic_bravebex_rewarded_video),
    Interstitial(OfferType.Interstitial.id, string.flat_interstitial_ad_push_title, string.flat_interstitial_ad_push_description, drawable.ic_bravebex_interstitial_ad);

    @ColorRes
    val colorRes: Int = R.color.colorAccent

    companion object {
        /**
         * Only the four recurrent offers have a push; any other id throws.
         */
        fun fromOfferId(offerId: String): RecurrentOfferNotificationType =
            entries.first { it.offerId == offerId }
    }
}
