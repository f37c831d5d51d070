/*
 * Defines the fixed set of push-notification categories as a sealed hierarchy. Each subclass pins
 * a `type` key, a display string resource and the user event types it covers. Only the enabled
 * flag varies per instance. The adapter matches on `type` to rebuild a category after a toggle.
 * The companion builds ready-made lists of categories, all disabled.
 */
package com.bravebex.evry.presentation.pushsettings

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.model.data.events.UserEventType

/**
 * `type` is the key the adapter switches on. `name` is a string resource id, not text, and is
 * resolved with `getString` when a row is bound. `eventTypes` lists the events the category
 * governs. `isEnabled` is the switch state.
 */
sealed class PushSettingsCategory(
    val type: String,
    @param:StringRes val name: Int,
    val eventTypes: List<UserEventType>,
    val isEnabled: Boolean
) {
    /**
     * Every subclass defaults to enabled when built without an argument. The companion lists pass
     * `false` explicitly instead.
     */
    class ReactionCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "reaction",
            StringResourceIds.flat_push_reactions,
            listOf(UserEventType.REACTION),
            enabled
        )

    class MentionsCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "mentions",
            StringResourceIds.flat_push_mentions,
            listOf(UserEventType.MENTION),
            enabled
        )

    class CommentsCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "comments",
            StringResourceIds.flat_push_comments,
            listOf(UserEventType.COMMENT),
            enabled
        )

    class PortfolioUpdateCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "portfolioUpdate",
            StringResourceIds.flat_portfolio_update_notification_title,
            listOf(UserEventType.PORTFOLIO_UPDATE),
            enabled
        )

    class SummaryTopNewsCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "summaryTopNews",
            StringResourceIds.flat_push_top_news,
            listOf(UserEventType.SUMMARY_TOP_NEWS),
            enabled
        )

    /**
     * This is the only category covering more than one event type. A single switch governs both
     * follower and friendship events.
     */
    class RelationsCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "relations",
            StringResourceIds.flat_push_relations,
            listOf(UserEventType.FOLLOWER, UserEventType.FRIENDSHIP),
            enabled
        )

    class TickerRatingCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "tickerRating",
            StringResourceIds.flat_push_tickers_rating,
            listOf(UserEventType.TICKER_RATING),
            enabled
        )

    class CommentVotesCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "commentVotes",
            StringResourceIds.flat_push_comment_votes,
            listOf(UserEventType.COMMENT_VOTE),
            enabled
        )

    class DailySummaryCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "dailySummary",
            StringResourceIds.flat_daily_updates_title,
            listOf(UserEventType.DAILY_SUMMARY),
            enabled
        )

    class ResourceWatchCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "resourceWatch",
            StringResourceIds.flat_push_resource_watch,
            listOf(UserEventType.RESOURCE_WATCH),
            enabled
        )

    class RepliesCategory(enabled: Boolean = true) :
        PushSettingsCategory(
            "replies",
            StringResourceIds.flat_push_replies,
            listOf(UserEventType.REPLY),
            enabled
        )

    companion object {
        // This list holds one instance of each of the eleven subclasses. Every call builds new
        // instances, so callers never share objects.
        fun getAllCategories(): List<PushSettingsCategory> {
            return listOf(
                SummaryTopNewsCategory(enabled = false),
                DailySummaryCategory(enabled = false),
                TickerRatingCategory(enabled = false),
                PortfolioUpdateCategory(enabled = false),
                CommentsCategory(enabled = false),
                RepliesCategory(enabled = false),
                CommentVotesCategory(enabled = false),
                MentionsCategory(enabled = false),
                ReactionCategory(enabled = false),
                RelationsCategory(enabled = false),
                ResourceWatchCategory(enabled = false)
            )
        }

        // These entries are built disabled as well, like every list in the companion.
        fun getDefaultCategories(): List<PushSettingsCategory> {
            return listOf(
                SummaryTopNewsCategory(enabled = false),
                DailySummaryCategory(enabled = false),
                TickerRatingCategory(enabled = false),
                PortfolioUpdateCategory(enabled = false),
                CommentsCategory(enabled = false),
                RepliesCategory(enabled = false),
                CommentVotesCategory(enabled = false),
                MentionsCategory(enabled = false),
                ReactionCategory(enabled = false),
                RelationsCategory(enabled = false),
                SummaryTopNewsCategory(enabled = false),
                TickerRatingCategory(enabled = false),
                ResourceWatchCategory(enabled = false)
            )
        }

        // This list holds the first four entries of `getAllCategories`, in the same order and all
        // disabled.
        fun getMinimalCategories(): List<PushSettingsCategory> =
            listOf(
                SummaryTopNewsCategory(enabled = false),
                DailySummaryCategory(enabled = false),
                TickerRatingCategory(enabled = false),
                PortfolioUpdateCategory(enabled = false)
            )

        // Passing this list to the adapter renders zero rows.
        fun getEmptyCategories(): List<PushSettingsCategory> =
            emptyList()
    }
}
