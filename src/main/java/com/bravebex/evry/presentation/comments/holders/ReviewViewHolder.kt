/*
 * Extends BaseCommentViewHolder for reviews. It sets its own deleted-message resource, shows the
 * title and a share button for featured reviews, and hides the title when bound as deleted. The
 * share callback comes from the constructor or from setOnShareReviewClickListener.
 */
package com.bravebex.evry.presentation.comments.holders

import android.view.View
import android.widget.ImageView
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.presentation.comments.CommentWrapper
import kotlin.LazyThreadSafetyMode

class ReviewViewHolder(
    view: View,
    private var shareReviewClickListener: ((comment: Comment) -> Unit)? = null
) : BaseCommentViewHolder(view) {

    init {
        deletedMessageId = StringResourceIds.flat_review_was_deleted
    }

    /**
     * Looked up on first use, then cached.
     */
    private val shareButtonLazy by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<ImageView>(ViewIds.shareButton)
    }

    override fun onBindComment(comment: Comment, isShareReviewEnabled: Boolean) {
        super.onBindComment(comment, isShareReviewEnabled)
        if (comment.isFeatured) {
            titleTextView.showView()
            titleTextView.text = comment.commentTitle

            // Shown only when sharing is enabled and the comment's isOwner flag is set. The
            // listener is attached only in that case.
            val isShareButtonVisible = isShareReviewEnabled && comment.isOwner

            shareButtonLazy.setViewVisible(isShareButtonVisible)
            if (isShareButtonVisible) {
                shareButtonLazy?.setOnClickListener {
                    onShareReviewClicked(comment)
                }
            }
        } else {
            // Non-featured reviews always hide the share button, and this branch leaves the title
            // untouched.
            shareButtonLazy.hideView()
        }
    }

    override fun bindDeleted(item: CommentWrapper) {
        super.bindDeleted(item)
        titleTextView.hideView()
    }

    fun setOnShareReviewClickListener(listener: ((comment: Comment) -> Unit)?) {
        shareReviewClickListener = listener
    }

    /**
     * Does nothing when no listener is set.
     */
    private fun onShareReviewClicked(comment: Comment) {
        shareReviewClickListener?.invoke(comment)
    }
}
