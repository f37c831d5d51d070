/*
 * Decides for a list diff whether two comment rows are the same item, whether what they show
 * changed, and which parts changed. areItemsTheSame matches rows by server id or by local id.
 * areContentsTheSame compares the wrapper flags and the comment. getChangePayload returns a
 * CommentWrapperChanges whose flags name the changed groups, so a bound row can redraw only those
 * groups.
 */
package app.presentation.diff

import com.bravebex.evry.presentation.comments.CommentWrapper
import com.bravebex.evry.presentation.comments.CommentWrapperChanges

/**
 * additionalComments is compared by reference, so a new list instance with equal elements still
 * counts as changed content.
 */
class CommentDiffCallback : com.bravebex.base.recyclerview.ItemDiffCallback<CommentWrapper>() {

    /**
     * A difference in any one of these five checks makes the row count as changed. The comment
     * check uses the comment type's own equals.
     */
    override fun areContentsTheSame(oldItem: CommentWrapper, newItem: CommentWrapper): Boolean {
        return oldItem.isExpanded == newItem.isExpanded
                && oldItem.isMessageExpanded == newItem.isMessageExpanded
                && oldItem.additionalComments === newItem.additionalComments
                && oldItem.isLast == newItem.isLast
                && oldItem.comment == newItem.comment
    }

    /**
     * Example: an old row with id A and local id L matches a new row with id B and local id L. An
     * old row with id A and a new row with id B, neither with a local id, don't match, because the
     * fallbacks A and B differ.
     */
    override fun areItemsTheSame(oldItem: CommentWrapper, newItem: CommentWrapper): Boolean {
        val oldComment = oldItem.comment
        val newComment = newItem.comment
        // Different ids still match when the local ids (or ids as fallback) are equal
        if (oldComment.id != newComment.id &&
            (oldComment.localId ?: oldComment.id) != (newComment.localId ?: newComment.id)
        ) {
            return false
        }

        return true
    }

    override fun getChangePayload(oldItem: CommentWrapper, newItem: CommentWrapper): Any {
        // Rows matched only through their local id get Unit instead of a change set, with no
        // field-by-field breakdown.
        if (oldItem.comment.id != newItem.comment.id) {
            return Unit
        }

        // Each flag below is computed on its own, so several groups can be marked changed in one
        // payload.
        val oldComment = oldItem.comment
        val newComment = newItem.comment
        // isExpansion also tracks isLast, and isReplies compares additionalComments
        // by reference.
        return CommentWrapperChanges(
            isExpansion = (
                    oldItem.isExpanded != newItem.isExpanded ||
                            oldItem.isLast != newItem.isLast
                    ),
            isComment = (
                    oldComment.text != newComment.text ||
                            oldComment.reactionType != newComment.reactionType ||
                            oldComment.user != newComment.user ||
                            oldComment.createdTs != newComment.createdTs ||
                            oldComment.status != newComment.status
                    ),
            isReplies = (
                    oldItem.additionalComments !== newItem.additionalComments ||
                            oldComment.replyCount != newComment.replyCount
                    ),
            isVote = (
                    oldComment.score != newComment.score ||
                            oldComment.socialData != newComment.socialData
                    ),
            isDeleteCommentState = (oldComment.isDeleted != newComment.isDeleted),
            isMessageExpandable = (oldItem.isMessageExpanded != newItem.isMessageExpanded)
        )
    }

}
