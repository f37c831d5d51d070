/*
 * Maps numeric feed item codes to singleton types, grouped by hundreds into resources, ads,
 * activity, sections and wise entries, with quests and a promo banner in the 700s. Each object
 * carries its code in the type field. fromType reads that field back to find the object for a
 * given code. The companion also gives a pixel size pair for each type through sizeFor, which sets
 * the two large resource types apart from a square default.
 */
package com.bravebex.evry.interactions.social.widgets.feed

import com.google.gson.annotations.SerializedName

/**
 * Gson writes and reads this code under the JSON key "type". Because the code is a Short, each
 * subclass passes a literal in the Short range.
 */
sealed class FeedType(@SerializedName("type") val type: Short) {

    data object ResourceSmall : FeedType(100)

    data object ResourceForYouSmall : FeedType(110)

    data object ResourceLarge : FeedType(101)

    data object ResourceLargeForYou : FeedType(102)

    data object ResourceArticle : FeedType(104)

    data object ResourceYoutube : FeedType(104)

    data object ResourceFacebook : FeedType(105)

    data object ResourceInstagram : FeedType(106)

    data object ResourceTwitter : FeedType(107)

    // ads
    data object AdSmall : FeedType(200)

    data object AdForYou : FeedType(201)

    data object AdVideo : FeedType(202)

    // activity
    data object ActivityAddSocial : FeedType(300)

    // sections
    data object SectionYoutube : FeedType(400)

    data object SectionYoutubeSubscriptions : FeedType(401)

    data object SectionFacebook : FeedType(402)

    data object SectionTwitter : FeedType(403)

    data object SectionInstagram : FeedType(404)

    // wise
    data object Dashboard : FeedType(600)

    data object DailySummary : FeedType(601)

    data object Portfolio : FeedType(602)

    data object TopInstruments : FeedType(603)

    data object MarketMovers : FeedType(604)

    data object UserTickets : FeedType(605)

    data object ShowForYouAdditional : FeedType(606)

    data object Quests : FeedType(701)

    data object WizePromoBanner : FeedType(702)

    companion object {
        /**
         * This extension is declared inside the companion, so callers outside FeedType need it in
         * scope, for example by importing FeedType.Companion.sizeFor. ResourceLarge and
         * ResourceLargeForYou give 1312 to 738. Every other type, such as AdSmall, gives 400 to
         * 400.
         */
        fun FeedType.sizeFor() =
            when (this) {
                ResourceLargeForYou, ResourceLarge -> 1312 to 738
                else -> 400 to 400
            }

        /**
         * Compares the given code with each object's type from top to bottom and returns the first
         * match, so fromType(603) yields TopInstruments. A code with no branch, such as 999,
         * throws IllegalArgumentException rather than returning null, so callers must handle that
         * exception.
         */
        fun fromType(type: Short) =
            when (type) {
                ResourceSmall.type -> ResourceSmall
                ResourceForYouSmall.type -> ResourceForYouSmall
                ResourceLarge.type -> ResourceLarge
                ResourceLargeForYou.type -> ResourceLargeForYou
                ResourceArticle.type -> ResourceArticle
                ResourceYoutube.type -> ResourceYoutube
                ResourceFacebook.type -> ResourceFacebook
                ResourceInstagram.type -> ResourceInstagram
                ResourceTwitter.type -> ResourceTwitter

                AdSmall.type -> AdSmall
                AdForYou.type -> AdForYou
                AdVideo.type -> AdVideo

                ActivityAddSocial.type -> ActivityAddSocial

                SectionYoutube.type -> SectionYoutube
                SectionYoutubeSubscriptions.type -> SectionYoutubeSubscriptions
                SectionFacebook.type -> SectionFacebook
                SectionTwitter.type -> SectionTwitter
                SectionInstagram.type -> SectionInstagram

                Dashboard.type -> Dashboard
                DailySummary.type -> DailySummary
                Portfolio.type -> Portfolio
                TopInstruments.type -> TopInstruments
                MarketMovers.type -> MarketMovers
                UserTickets.type -> UserTickets
                ShowForYouAdditional.type -> ShowForYouAdditional
                Quests.type -> Quests
                WizePromoBanner.type -> WizePromoBanner

                else -> throw IllegalArgumentException("Type $type is not supported")
            }
    }
}
