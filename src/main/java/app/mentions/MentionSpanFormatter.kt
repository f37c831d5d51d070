package app.mentions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.bravebex.evry.components.input.UserMentionSpan

/**
 * Formats mentions in comment text with styled spans.
 *
 * This class processes text containing mention links (`[displayName](...)` to a user URI)
 * and replaces them with styled text using Android spans.
 *
 * @property mentionColor Color to use for the mention text
 * @property prefix Optional prefix to add before mention display names (e.g., "@")
 * @property onUserClickListener Callback triggered when a mention is clicked, receives the userId
 */
class MentionSpanFormatter(
    private val mentionColor: Int = 0,
    private val prefix: String = "",
    private val onUserClickListener: ((userId: String) -> Unit)? = null,
) : MentionParser() {
    /**
     * Replaces a mention in the text with a styled display version.
     *
     * Applies:
     * - Bold styling to the mention text
     * - Custom clickable span with the specified color and click handler
     *
     * @param span Builder containing the text with the mention
     * @param mention Mention information (position and user data)
     * @return Modified builder with the replaced and styled mention
     */
    override fun replaceMention(span: SpannableStringBuilder, mention: Mention): SpannableStringBuilder {
        // The display text is usually shorter than the matched link, so span ends use
        // mentionName.length rather than mention.end: a link at 0..27 replaced by "@Ann Lee"
        // covers 0..8.
        val mentionName = "$prefix${mention.userName}"
        val replacedSpan = span.replace(mention.start, mention.end, mentionName)
        replacedSpan.setSpan(
            StyleSpan(Typeface.BOLD),
            mention.start,
            mention.start + mentionName.length,
            0
        )
        // Exclusive-exclusive keeps text typed at either edge of the mention out of the clickable
        // span.
        replacedSpan.setSpan(
            UserMentionSpan(
                mentionColor,
                prefix,
                mention.userId,
                mention.userName,
                onUserClickListener
            ),
            mention.start,
            mention.start + mentionName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return replacedSpan
    }
}
