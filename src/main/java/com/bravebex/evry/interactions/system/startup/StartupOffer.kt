/*
 * Defines the fixed set of startup offers as objects. Each carries a storage id, title,
 * description and icon resources, plus an offerId that mostly comes from OfferId. The id is what
 * StartupInteractor keys option availability on and what findOfferById matches, while offerId is
 * kept separately. For FinWizeOffer both are "fin_wize". Lookups go through findOfferById over the
 * lazily built allOffers list.
 */
package com.bravebex.evry.interactions.system.startup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.R
import com.bravebex.evry.interactions.offers.OfferId

/**
 * descriptionRes and iconRes are private with no accessor here, so outside code can read only id,
 * titleRes and offerId.
 */
sealed class StartupOffer(
    val id: String,
    @StringRes val titleRes: Int,
    @StringRes private val descriptionRes: Int,
    @DrawableRes private val iconRes: Int,
    val offerId: String
) {
    object SkipOffer: StartupOffer("skip", 0, 0, 0, "")
    object FinWizeOffer : StartupOffer(
        "fin_wize",
        R.string.flat_finwize_popup_title,
        R.string.flat_finwize_popup_disclaimer,
        R.drawable.ic_fin_wize_logo,
        "fin_wize"
    )

    object DefaultBrowserOffer : StartupOffer(
        "default_browser",
        R.string.flat_tutorial_default_browser_title,
        R.string.flat_default_browser_desc,
        R.drawable.ic_bravebex_default_browser,
        OfferId.DefaultBrowserOffer.offerId
    )

    object RateUsOffer : StartupOffer(
        "rate_us",
        R.string.flat_rate_us_title,
        R.string.flat_rate_us_description,
        R.drawable.ic_offer_rate_us,
        OfferId.RateUsOffer.offerId
    )

    object ShareAppOffer : StartupOffer(
        "share_app",
        R.string.flat_settings_share_title,
        R.string.flat_share_app_description,
        R.drawable.ic_offer_share_bravebex,
        OfferId.PromoInviterOffer.offerId
    )

    object OffersUpdateOffer : StartupOffer(
        "offers_update",
        R.string.flat_offer_update_offers_title,
        R.string.flat_offer_update_offers_push,
        R.drawable.ic_special_offer_offers_push,
        OfferId.OffersUpdateOffer.offerId
    )

    /**
     * Its id uses hyphens, unlike most ids above, and findOfferById compares ids exactly. So
     * "first_save_to_space" would return SkipOffer.
     */
    object FirstSaveToSpaceOffer : StartupOffer(
        "first-save-to-space",
        R.string.flat_first_save_to_space_offer_title,
        R.string.flat_first_save_to_space_offer_description,
        R.drawable.ic_special_offer_first_save,
        OfferId.FirstSaveToSpaceOffer.offerId
    )

    object CustomizeForYouFeedOffer : StartupOffer(
        "bravebex-customize-for-you-feed",
        R.string.flat_offer_customize_for_you_feed_title,
        R.string.flat_offer_customize_for_you_feed_title,
        R.drawable.ic_customize_feed,
        OfferId.CustomizeForYouFeedOffer.offerId
    )

    companion object {
        // SkipOffer is not listed. An unknown id, including "skip", falls through to the SkipOffer
        // default.
        // Built on first use: built with the companion, it held null for the offer object whose
        // initialisation started the class's (a subclass object is not set while it initialises).
        val allOffers by lazy { listOf(
            FinWizeOffer,
            DefaultBrowserOffer,
            RateUsOffer,
            ShareAppOffer,
            OffersUpdateOffer,
            CustomizeForYouFeedOffer,
            FirstSaveToSpaceOffer
        ) }

        // Linear search in list order: the first offer whose id equals type wins, e.g. "share_app"
        // returns ShareAppOffer.
        fun findOfferById(type: String): StartupOffer {
            return allOffers.find { it.id == type } ?: SkipOffer
        }
    }
}
