package app.mentions

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

/**
 * Utility class for processing textual comments with user mentions.
 *
 * This class provides functionality to detect and highlight mentions in text comments.
 * Mentions are expected as markdown-style links `[username](...)` to a user URI ending in the user id.
 */
open class MentionParser {
    /**
     * Names allow word characters, '#', '-' and whitespace; ids are 7 to 14 letters, digits, '_'
     * or '-'.
     */
    private val mentionRegex = Regex("\\[([\\w\\d_#\\-\\s]+)\\]\\(evry:\\/\\/user\\/([a-zA-Z0-9_-]{7,14})\\)")
    /**
     * The match keeps its brackets, e.g. "[Ann Lee]"; they are trimmed when the Mention is built.
     */
    private val nameRegex: Regex = Regex("^\\[([\\w\\d_#\\-\\s]+)\\]")
    /**
     * The match keeps the closing parenthesis, e.g. "abc1234)", which is trimmed when the Mention
     * is built.
     */
    private val userIdRegex: Regex = Regex("([a-zA-Z0-9_-]{7,14})\\)$")

    /**
     * Data class representing a user mention found in text.
     *
     * @property start Starting index of the mention in the text
     * @property end Ending index of the mention in the text
     * @property userId User identifier from the mention URI
     * @property userName Display name of the mentioned user
     */
    data class Mention(
        val start: Int,
        val end: Int,
        val userId: String,
        val userName: String,
    )

    /**
     * Finds and highlights user mentions in the given text.
     *
     * Searches for mention links and identifies:
     * - Mention position (start/end indices)
     * - User ID (extracted from the URI)
     * - Display name (text in square brackets)
     *
     * @param input Text to search for mentions
     * @return Spannable with highlighted mentions applied
     */
    fun highlightMentions(input: Spannable): Spannable {
        var hyperText = SpannableStringBuilder(input)
        val mentions = mutableListOf<Mention>()
        var index = 0
        while (true) {
            // The search resumes after the previous match, so mentions never overlap.
            val result = mentionRegex.find(hyperText, index) ?: break
            val mCommentMentionDisplay = result.value
            val mentionName = nameRegex.find(mCommentMentionDisplay)?.value ?: ""
            if (mentionName.isEmpty()) {
                continue
            }
            val mentionId = userIdRegex.find(mCommentMentionDisplay)?.value ?: ""
            if (mentionId.isEmpty()) {
                continue
            }
            index = result.range.last + 1
            // Mentions are prepended, so the list runs from the last match to the first.
            mentions.add(
                0,
                Mention(
                    result.range.first,
                    result.range.last + 1,
                    mentionId.substring(0, mentionId.length - 1),
                    mentionName.substring(1, mentionName.length - 1),
                )
            )
        }

        // Replacing from the end first keeps the start and end of earlier mentions valid while
        // replacements change the text length.
        mentions.forEach { mention ->
            hyperText = replaceMention(hyperText, mention)
        }
        return hyperText
    }

    /**
     * The mentions in [input], first to last, with their ranges in the unchanged text.
     */
    fun findMentions(input: CharSequence): List<Mention> = mentionRegex.findAll(input)
        .map { Mention(it.range.first, it.range.last + 1, it.groupValues[2], it.groupValues[1]) }.toList()

    /**
     * Converts a string to Spannable with highlighted mentions
     *
     * @param input Input string to process
     * @return SpannableString with mentions highlighted
     */
    fun toMentionSpannable(input: String): Spannable {
        val spannable = SpannableString.valueOf(input)
        return highlightMentions(spannable)
    }

    /**
     * Replaces a mention in a text with styled text.
     *
     * @param span Builder containing the text with the mention
     * @param mention Information about the mention to replace
     * @return Modified builder with the replaced mention
     */
    @Suppress("unused")
    open fun replaceMention(span: SpannableStringBuilder, mention: Mention): SpannableStringBuilder {
        // highlightMentions calls this for every match, so subclasses must override it.
        throw NullPointerException()
    }
}
