/*
 * Turns user activity events into styled text messages for display. buildMessage checks the
 * event's runtime type and hands it to one builder per event kind. Each builder loads a localized
 * format string, fills it with values such as the creator's name, resource title, host or counts,
 * and wraps the result in a SpannableString. Builders then find those inserted values in the
 * finished text with applyStyle and bold or color them. Comment-style events also pass through the
 * shared mention formatter, and some builders report the length of an extra host line along with
 * the message.
 */
package com.bravebex.evry.presentation.events

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.mentions.MentionSpanFormatter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.model.data.comments.CommentMessage
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventAchievement
import com.bravebex.evry.model.data.events.UserEventComment
import com.bravebex.evry.model.data.events.UserEventCommentVote
import com.bravebex.evry.model.data.events.UserEventDeckStatusChange
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventFriendship
import com.bravebex.evry.model.data.events.UserEventMention
import com.bravebex.evry.model.data.events.UserEventReaction
import com.bravebex.evry.model.data.events.UserEventReply
import com.bravebex.evry.model.data.events.UserEventResourceWatch
import com.bravebex.evry.model.data.events.UserEventWithResource
import com.bravebex.flat.utils.EmoticonHelper
import com.bravebex.flat.utils.StringUtils
import datetime.DateTimeUtils
import java.net.MalformedURLException
import java.net.URL

/**
 * The protected open builders can be overridden by a subclass to change the wording of those event
 * kinds; the reply, vote and unknown builders are private, so this class's version is always used
 * for them.
 */
open class EventMessageFactory(
        private val context: Context
) {
    /**
     * One mention formatter, created with the accent color, is shared by the comment-style
     * builders both to convert comment text and to highlight mentions in the finished message.
     */
    private val spans = MentionSpanFormatter(context.getColorById(ColorResources.colorAccent))

    protected open fun achievementMessage(event: UserEventAchievement) : CommentMessage {
        // The title comes first, so applyStyle's first-match search bolds it at index 0 even if
        // the body repeats the same words.
        val messageText = String.format("%s\n%s", event.title, event.text)
        val spannable = SpannableString(messageText)

        applyStyle(event.title, StyleSpan(Typeface.BOLD), spannable)

        return CommentMessage(spannable)
    }

    protected open fun resourceWatchMessage(event: UserEventResourceWatch) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_watched)
        val titleFormat = context.getString(StringResourceIds.flat_events_watched_prefix)
        val count = event.watchCount
        // Titles longer than 70 characters are cut and end with an ellipsis; see truncate.
        val title = truncate(event.resource.title, 70)
        val host = messageHost(event)
        // countText comes from a separate prefix format so it can be searched for inside
        // messageText; the bold is applied only if the main format contains exactly this text,
        // ignoring case.
        val countText = String.format(titleFormat, count)
        val messageText = String.format(textFormat, count, title, host)
        val spannable = SpannableString(messageText)

        applyStyle(countText, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), spannable)
        return CommentMessage(spannable)
    }

    protected open fun deckStatusMessage(event: UserEventDeckStatusChange): CommentMessage {
        val deckTitle = event.deck.getDisplayTitle(context)
        val spannable = when {
            // Only the exact lowercase string approved takes this branch; any other status,
            // including null, is shown as a rejection, with the reason sentence appended after a
            // space.
            event.status == "approved" -> {
                val approvedFormat = context.getString(StringResourceIds.flat_events_public_deck_approved)
                val approvedMessage = String.format(approvedFormat, deckTitle)
                SpannableString(approvedMessage)
            }
            else -> {
                val rejectedFormat = context.getString(StringResourceIds.flat_events_public_deck_rejected)
                val reasonFormat = context.getString(StringResourceIds.flat_events_public_deck_rejection_reason)
                val rejectedMessage = String.format(rejectedFormat, deckTitle)
                val reasonMessage = String.format(reasonFormat, event.reason)
                SpannableString(rejectedMessage + " " + reasonMessage)
            }
        }

        // In either branch the deck title is bolded at its first case-insensitive occurrence in
        // the message.
        applyStyle(deckTitle, StyleSpan(Typeface.BOLD), spannable)

        return CommentMessage(spannable)
    }

    protected open fun followerMessage(event: UserEvent) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_started_to_follow)
        val user = event.creator.displayName
        val text = String.format(textFormat, user)
        val spannable = SpannableString(text)
        applyStyle(user, StyleSpan(Typeface.BOLD), spannable)
        EmoticonHelper.applyDotMark(context, spannable)

        return CommentMessage(spannable)
    }

    protected open fun friendshipMessage(event: UserEventFriendship) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_friendship)
        val user = event.creator.displayName
        val text = String.format(textFormat, user)
        val spannable = SpannableString(text)
        applyStyle(user, StyleSpan(Typeface.BOLD), spannable)
        return CommentMessage(spannable)
    }

    protected open fun reactionMessage(event: UserEventReaction) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_user_reacted)
        val user = event.creator.displayName
        val title = truncate(event.resource.title, 70)
        val host = messageHost(event)
        val text = String.format(textFormat, user, title, host)
        val spannable = SpannableString(text)
        applyStyle(user, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), spannable)
        EmoticonHelper.applyDotMark(context, spannable)
        return CommentMessage(spannable)
    }

    protected open fun commentMessage(event: UserEventComment) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_user_commented)
        val user = event.creator.displayName
        val host = messageHost(event)
        // String.format turns the mention spannable into plain text, so its spans are lost here;
        // mentions are styled again across the whole message by highlightMentions in the return.
        val text = String.format(textFormat, user, spans.toMentionSpannable(event.comment.text), host)
        val spannable = SpannableString(text)
        // The extra text repeats the host in its own format; it is styled, but only its length
        // leaves this method.
        val extraFormat = context.getString(StringResourceIds.flat_events_user_extra_commented)
        val extraText = String.format(extraFormat, host)
        val extraSpannable = SpannableString(extraText)

        applyStyle(user, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), extraSpannable)
        EmoticonHelper.applyDotMark(context, spannable)
        // The second argument is the character count of the extra text, so a 20-character host
        // line passes 20.
        return CommentMessage(spans.highlightMentions(spannable), extraSpannable.length)
    }

    protected open fun mentionMessage(event: UserEventMention) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_comment_mention)
        val user = event.creator.displayName
        val host = messageHost(event)
        // Unlike commentMessage, the raw comment text is inserted without toMentionSpannable;
        // highlightMentions still runs on the final text.
        val text = String.format(textFormat, user, event.comment.text, host)
        val spannable = SpannableString(text)
        val extraFormat = context.getString(StringResourceIds.flat_events_user_extra_commented)
        val extraText = String.format(extraFormat, host)
        val extraSpannable = SpannableString(extraText)

        applyStyle(user, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), extraSpannable)
        EmoticonHelper.applyDotMark(context, spannable)
        return CommentMessage(spans.highlightMentions(spannable), extraSpannable.length)
    }

    /**
     * Uses the same format as commentMessage but does not report an extra text length.
     */
    private fun replyMessage(event: UserEventReply) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_user_commented)
        val user = event.creator.displayName
        val host = messageHost(event)
        val text = String.format(textFormat, user, spans.toMentionSpannable(event.comment.text), host)
        val spannable = SpannableString(text)

        applyStyle(user, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), spannable)
        EmoticonHelper.applyDotMark(context, spannable)

        return CommentMessage(spans.highlightMentions(spannable))
    }

    private fun commentVoteMessage(event: UserEventCommentVote) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_event_user_comment_vote)
        // countText joins the formatted vote count and the localized word for people with a space,
        // and the bold is applied to that whole phrase.
        val countText = StringUtils.instance.formatCount(event.votesCount()) + " " + context.getString(StringResourceIds.flat_event_title_people)
        val host = messageHost(event)
        val text = String.format(textFormat, countText, spans.toMentionSpannable(event.comment.text), host)
        val spannable = SpannableString(text)

        val extraFormat = context.getString(StringResourceIds.flat_events_user_extra_commented)
        val extraText = String.format(extraFormat, host)
        val extraSpannable = SpannableString(extraText)

        applyStyle(countText, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(host, StyleSpan(Typeface.BOLD), extraSpannable)
        EmoticonHelper.applyDotMark(context, spannable)

        return CommentMessage(spans.highlightMentions(spannable), extraSpannable.length)
    }

    private fun unknownMessage(event: UserEvent) : CommentMessage {
        val textFormat = context.getString(StringResourceIds.flat_events_unknown)
        val user = event.creator.displayName
        // The short creation date is inserted into the text and later drawn in the tertiary text
        // color rather than bold.
        val date = DateTimeUtils.generateShortDate(event.createdTs, context)
        val text = String.format(textFormat, user, date)
        val spannable = SpannableString(text)

        applyStyle(user, StyleSpan(Typeface.BOLD), spannable)
        applyStyle(date, ForegroundColorSpan(context.getColorById(ColorResources.textColorTertiary)), spannable)

        return CommentMessage(spannable)
    }

    fun buildMessage(event: UserEvent) : CommentMessage {
        // Branches are tried in order and the first matching type wins, so an event of more than
        // one of these types goes to the earliest branch; any unmatched event falls back to
        // unknownMessage.
        return when (event) {
            is UserEventComment -> commentMessage(event)
            is UserEventMention -> mentionMessage(event)
            is UserEventFollower -> followerMessage(event)
            is UserEventReaction -> reactionMessage(event)
            is UserEventDeckStatusChange -> deckStatusMessage(event)
            is UserEventAchievement -> achievementMessage(event)
            is UserEventFriendship -> friendshipMessage(event)
            is UserEventResourceWatch -> resourceWatchMessage(event)
            is UserEventReply -> replyMessage(event)
            is UserEventCommentVote -> commentVoteMessage(event)
            else -> unknownMessage(event)
        }
    }

    // Uses the full url when it can't be parsed
    private fun messageHost(event: UserEventWithResource) : String {
        // For a parseable URL only the host part is kept, without scheme, port or path; whichever
        // string results is then cut to 30 characters.
        val host = try {
            URL(event.resource.url).host
        } catch (ignored: MalformedURLException) {
            event.resource.url
        }

        return truncate(host, 30)
    }

    private fun truncate(title: String, size: Int): String {
        return if (title.length > size) {
            // Text over the limit is cut to size characters, stripped of leading and trailing
            // whitespace and control characters, then given an ellipsis; for example, a
            // 75-character title with size 70 becomes at most 71 characters, or fewer if the cut
            // ends in spaces. Text at or under the limit is returned unchanged.
            title.substring(0, size).trim { it <= ' ' } + "…"
        } else title
    }

    private fun applyStyle(subtext: String, style: CharacterStyle, textSpannable: Spannable) {
        // Searches case-insensitively from the start and styles only the first match, so an
        // earlier copy of the same text, for instance one inside the format string, is the one
        // styled; if the text is absent, nothing is applied.
        val start = textSpannable.indexOf(subtext, 0, true)
        if (start != -1) {
            textSpannable.setSpan(style, start, start + subtext.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {}
}
