/*
 * Defines fixed sets of offer ids that decide which offers belong to a screen placement or app
 * variant. Each group holds an exact id list and an optional regex, and containsInOfferGroup tests
 * membership against both. OfferGroupFilter.filterByGroup applies that test to a list of offers.
 * Every group here passes a null pattern, so matching rests only on exact ids.
 */
package com.bravebex.evry.interactions.offers

/**
 * Both fields have defaults, so a group may give only ids or only a pattern. An id belongs to the
 * group if it is in offersId or fully matches pattern.
 */
sealed class OfferGroup(
    val pattern: Regex? = null,
    val offersId: List<String> = emptyList()
) {

    data object MiddleMenuOfferGroup : OfferGroup(
        pattern = null,
        offersId = listOf(
            OfferId.BrowserMenuLargeOffer.offerId,
            OfferId.BrowserMenuSmallOffer.offerId
        )
    )

    /**
     * Shares the video offer id with ForYouOfferGroup, so one offer can pass both groups.
     */
    data object ForYouExtendedOfferGroup : OfferGroup(
        pattern = null,
        offersId = listOf(
            OfferId.HomeListBigExtendedMediationOffer.offerId,
            OfferId.HomeListBigMediationVideoOffer.offerId
        )
    )

    data object ForYouOfferGroup : OfferGroup(
        pattern = null,
        offersId = listOf(
            OfferId.HomeListBigMediationOffer.offerId,
            OfferId.HomeListBigMediationVideoOffer.offerId
        )
    )

    data object SpaceFeedOfferGroup : OfferGroup(
        pattern = null,
        offersId = listOf(
            OfferId.SpaceFeedListSmallOffer.offerId
        )
    )

    /**
     * Id order here has no effect on filtering, because filterByGroup keeps the order of the input
     * offers.
     */
    data object AiBrowserVersionOffersGroup : OfferGroup(
        pattern = null,
        offersId = listOf(
            OfferId.HomeListBigMediationOffer.offerId,
            OfferId.SpaceFeedListSmallOffer.offerId,
            OfferId.HomeListBigExtendedMediationOffer.offerId,
            OfferId.HomeListBigMediationVideoOffer.offerId,
            OfferId.HomeListSmallMediationOffer.offerId,
            OfferId.SearchListMediationOffer.offerId,
            OfferId.SearchListImageOffer.offerId,
            OfferId.SearchListVideoOffer.offerId,
            OfferId.ResourceBannerBottomUpOffer.offerId,
            OfferId.ResourceBannerBottomDownOffer.offerId,
            OfferId.ResourceBannerStuckOffer.offerId,
            OfferId.BrowserMenuLargeOffer.offerId,
            OfferId.BrowserMenuSmallOffer.offerId
        )
    )

    /**
     * Every id here also appears in AiBrowserVersionOffersGroup.
     */
    data object FinWizeVersionOffersGroup : OfferGroup(
        pattern = null,
        offersId = listOf(
            OfferId.SpaceFeedListSmallOffer.offerId,
            OfferId.HomeListSmallMediationOffer.offerId,
            OfferId.SearchListMediationOffer.offerId,
            OfferId.SearchListImageOffer.offerId,
            OfferId.SearchListVideoOffer.offerId,
            OfferId.ResourceBannerBottomUpOffer.offerId,
            OfferId.ResourceBannerBottomDownOffer.offerId
        )
    )
}
