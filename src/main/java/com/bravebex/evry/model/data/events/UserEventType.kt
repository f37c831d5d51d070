/*
 * Maps each event key string to the UserEvent class for it, and maps a class back to its entry.
 * Both lookups scan the entries in declaration order and fall back to UNKNOWN, so they never
 * return null.
 */
package com.bravebex.evry.model.data.events

import com.bravebex.evry.model.data.PushNotificationType

enum class UserEventType(val key: String, val clazz: Class<out UserEvent>) {
    COMMENT("comment", UserEventComment::class.java),
    REPLY("reply", UserEventReply::class.java),
    COMMENT_VOTE("commentVote", UserEventCommentVote::class.java),
    MENTION("mention", UserEventMention::class.java),
    FOLLOWER("follower", UserEventFollower::class.java),
    REACTION("reaction", UserEventReaction::class.java),
    DECK_STATUS_CHANGE("deckStatusChange", UserEventDeckStatusChange::class.java),
    ACHIEVEMENT("achievement", UserEventAchievement::class.java),
    FRIENDSHIP("friendship", UserEventFriendship::class.java),
    RESOURCE_WATCH("resourceWatch", UserEventResourceWatch::class.java),

    /**
     * These keys come from PushNotificationType, so changing them there changes what fromKey
     * accepts.
     */
    SUMMARY_TOP_NEWS(PushNotificationType.EVENT_SUMMARY_TOP_NEWS.key, UserEventTopNewIncome::class.java),
    DAILY_SUMMARY(PushNotificationType.EVENT_DAILY_SUMMARY.key, UserEventDailySummary::class.java),
    TICKER_RATING(PushNotificationType.EVENT_TICKER_RATING.key, UserEventTickerRating::class.java),
    PORTFOLIO_UPDATE(PushNotificationType.EVENT_PORTFOLIO_UPDATE.key, UserEventPortfolioUpdate::class.java),

    UNKNOWN("unknown", UserEventUnknown::class.java);

    companion object {
        /**
         * Matching is exact and case-sensitive: fromKey("Reply") gives UNKNOWN. If two entries
         * share a key, the one declared first wins.
         */
        fun fromKey(key: String): UserEventType =
            entries.firstOrNull { it.key == key }
                ?: UNKNOWN

        /**
         * Compares classes with ==, so only the exact listed class matches. A class that
         * implements UserEventTickerRating gives UNKNOWN.
         */
        fun fromClass(type: Class<out UserEvent>): UserEventType =
            entries.firstOrNull { it.clazz == type }
                ?: UNKNOWN
    }
}
