/*
 * Gives each offer a fixed string key as a singleton subclass of a sealed class, so code passes
 * and compares `offerId` instead of repeating literal strings. SpecialOffersInteractor reads the
 * customize-for-you-feed and first-save-to-space keys from here to ask whether those offers were
 * already shown.
 */
package com.bravebex.evry.interactions.offers

/**
 * Because the class is sealed, the set of ids cannot be extended outside this file, so a `when`
 * over OfferId can cover every case without an else branch.
 */
sealed class OfferId(
    val offerId: String
) {
    object ConfirmFacebookOffer : OfferId("bravebex-confirm-facebook")
    object CustomizeForYouFeedOffer : OfferId("bravebex-customize-for-you-feed")
    object DefaultBrowserOffer : OfferId("bravebex-default-browser")
    /**
     * Unlike most keys here, the two promo ids have no "bravebex-" prefix, so code that matches
     * ids by prefix would not find them.
     */
    object PromoInviteeOffer : OfferId("promo-invitee")
    object FirstSaveToSpaceOffer : OfferId("bravebex-first-save-to-space")
    /**
     * The mediation and banner ids end in "android-max", marking them as the Android variants. Any
     * key changed here must still equal what the server sends.
     */
    object HomeListSmallMediationOffer : OfferId("bravebex-home-list-small-mediation-android-max")
    object HomeListBigExtendedMediationOffer : OfferId("bravebex-home-list-big-extended-mediation-android-max")
    object HomeListBigMediationOffer : OfferId("bravebex-home-list-big-mediation-android-max")
    object BrowserMenuLargeOffer : OfferId("bravebex-browser-menu-large-mediation-android-max")
    object BrowserMenuSmallOffer : OfferId("bravebex-browser-menu-small-mediation-android-max")
    object SearchListMediationOffer : OfferId("bravebex-search-list-mediation-android-max")
    object SearchListImageOffer : OfferId("bravebex-search-list-image-mediation-android-max")
    object SearchListVideoOffer : OfferId("bravebex-search-list-video-mediation-android-max")
    object SpaceFeedListSmallOffer : OfferId("bravebex-space-feed-list-small-mediation-android-max")
    object HomeListBigMediationVideoOffer : OfferId("bravebex-home-list-big-mediation-video-android-max")
    object OffersUpdateOffer : OfferId("bravebex-offers-update")
    object RateUsOffer : OfferId("bravebex-rate-us")
    object ResourceBannerBottomDownOffer : OfferId("bravebex-resource-banner-bottom-down-max-android")
    object ResourceBannerBottomUpOffer : OfferId("bravebex-resource-banner-bottom-up-max-android")
    object ResourceBannerStuckOffer : OfferId("bravebex-resource-banner-stuck-max-android")
    object PromoInviterOffer : OfferId("promo-inviter")
    object ShareDiveOffer : OfferId("bravebex-share-dive")
    object ShareFirstResourceOffer : OfferId("bravebex-share-first-resource")
    object WebFeedBannerStuckOffer : OfferId("bravebex-web-feed-banner-stuck-max-android")
}
