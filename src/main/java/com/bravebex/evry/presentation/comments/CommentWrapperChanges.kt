/*
 * Records, as six booleans, which parts of a comment row have changed: expansion, comment content,
 * replies, vote, delete state and message expandability. Each flag has a Gson name. Value equality
 * and hashing cover all six flags, so two change sets are equal only when every flag matches.
 */
package com.bravebex.evry.presentation.comments

import com.google.gson.annotations.SerializedName

class CommentWrapperChanges(
    @SerializedName("expansion")
    val isExpansion: Boolean,
    @SerializedName("comment")
    val isComment: Boolean,
    @SerializedName("replies")
    val isReplies: Boolean,
    @SerializedName("vote")
    val isVote: Boolean,
    @SerializedName("deleteCommentState")
    val isDeleteCommentState: Boolean,
    @SerializedName("messageExpandable")
    val isMessageExpandable: Boolean
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentWrapperChanges) return false

        if (isExpansion != other.isExpansion) return false
        if (isComment != other.isComment) return false
        if (isReplies != other.isReplies) return false
        if (isVote != other.isVote) return false
        if (isDeleteCommentState != other.isDeleteCommentState) return false
        if (isMessageExpandable != other.isMessageExpandable) return false

        return true
    }

    /**
     * The hash folds the six flags in declaration order with a multiplier of 31, matching the
     * fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = isExpansion.hashCode()
        result = 31 * result + isComment.hashCode()
        result = 31 * result + isReplies.hashCode()
        result = 31 * result + isVote.hashCode()
        result = 31 * result + isDeleteCommentState.hashCode()
        result = 31 * result + isMessageExpandable.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentWrapperChanges(expansion=$isExpansion, comment=$isComment, replies=$isReplies, vote=$isVote, deleteCommentState=$isDeleteCommentState, messageExpandable=$isMessageExpandable)"
    }
}
