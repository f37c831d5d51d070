/*
 * Holds one user mention inside editable text: the prefixed display name, its character range in
 * start and end, and a markdown link form when a user id is set. The range fields begin at -1 and
 * must be set before getUserNameFromSpan, which slices the text with them directly.
 */
package com.bravebex.evry.components.input

import android.text.Spannable
import kotlin.math.max

class UserMentionSpan(
        color: Int,
        private val prefix: String,
        userId: String? = null,
        var userName: String = "",
        onClickListener: ((String) -> Unit)? = null
) : MentionSpan(userId, color, onClickListener) {
    var start = -1
    var end = -1

    fun getPrefixedName(): String {
        return "$prefix$userName"
    }

    fun getMarkdownLink(): String {
        val userId = userId

        return when {
            userId != null -> "[${userName}](evry://user/${userId})"
            else -> userName
        }
    }

    // Returns the text after the prefix within this span's range of the given text, or null if the range is invalid.
    fun getUserNameFromSpan(span: Spannable): String? {
        val prefixedName = span.subSequence(start, end).trim()

        val startPosition = prefix.length
        // With prefix "@" and trimmed text "@ann", the result is "ann" (indices 1..4); text
        // shorter than the prefix makes endPosition exceed its length, so the check below returns
        // null.
        val endPosition = max(startPosition, prefixedName.length)

        val isNameFullForRemoval = startPosition in 0..endPosition
                && startPosition <= endPosition
                && endPosition <= prefixedName.length

        return if (isNameFullForRemoval) {
            val name = prefixedName.subSequence(startPosition, endPosition).toString()
            name
        } else null
    }
}
