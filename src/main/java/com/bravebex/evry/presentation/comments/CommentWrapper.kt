/*
 * Holds the display state for one comment row: nesting level, expansion and last-in-group flags,
 * the comment, a count of additional comments, and message-expansion and review-share flags. Each
 * field carries a Gson name. equals and hashCode cover all seven properties, so two wrappers match
 * only when every field matches, including by the comment's own equality.
 */
package com.bravebex.evry.presentation.comments

import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

class CommentWrapper(
    @SerializedName("level")
    val level: Int,
    @SerializedName("expanded")
    val isExpanded: Boolean,
    @SerializedName("last")
    val isLast: Boolean,
    @SerializedName("comment")
    val comment: Comment,
    @SerializedName("additionalComments")
    val additionalComments: Int,
    @SerializedName("messageExpanded")
    val isMessageExpanded: Boolean,
    @SerializedName("isShareReviewEnabled")
    val isReviewShareEnabled: Boolean
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentWrapper) return false

        if (level != other.level) return false
        if (isExpanded != other.isExpanded) return false
        if (isLast != other.isLast) return false
        if (comment != other.comment) return false
        if (additionalComments != other.additionalComments) return false
        if (isMessageExpanded != other.isMessageExpanded) return false
        if (isReviewShareEnabled != other.isReviewShareEnabled) return false

        return true
    }

    /**
     * This uses the usual multiply-by-31 fold over the same seven fields that equals compares, so
     * equal wrappers always hash alike.
     */
    override fun hashCode(): Int {
        var result = level.hashCode()
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + isLast.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + additionalComments.hashCode()
        result = 31 * result + isMessageExpanded.hashCode()
        result = 31 * result + isReviewShareEnabled.hashCode()
        return result
    }

    /**
     * The output labels use the serialized names, such as expanded and last, rather than the
     * Kotlin property names.
     */
    override fun toString(): String {
        return "CommentWrapper(level=$level, expanded=$isExpanded, last=$isLast, comment=$comment, additionalComments=$additionalComments, messageExpanded=$isMessageExpanded, isReviewShareEnabled=$isReviewShareEnabled)"
    }
}
