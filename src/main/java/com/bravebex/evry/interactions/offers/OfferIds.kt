/*
 * Fixed offer id strings: each enum entry carries its string in id, and the companion adds three
 * more, one taken from OfferId, that values() and valueOf never return.
 */
package com.bravebex.evry.interactions.offers

/**
 * The offers the achievement, reward and tutorial screens look up by id.
 */
enum class OfferIds(val id: String) {
    DailyOfferId("bravebex-daily"), DailyRewardOffer("bravebex-daily-reward"), TimedReward("bravebex-timed-reward"),
    AdColonyOfferId("bravebex-adcolony"), LargeAdOfferId("bravebex-large-ad"), SmallAdOfferId("bravebex-small-ad"),
    FriendsAchievement("bravebex-friends-achievement"), ProductAchievement("bravebex-product-achievement"),
    ChromeDaysDisabled("bravebex-chrome-days-disabled");

    companion object {
        /**
         * Read from OfferId when first accessed, so it is not a compile-time constant like
         * tutorialOfferId.
         */
        val DIVE_SHARE_TUTORIAL = OfferId.ShareDiveOffer.offerId
        const val tutorialOfferId = "bravebex-write-review-tutorial"

        fun joinImversed() = "bravebex-join-imversed"
    }
}
