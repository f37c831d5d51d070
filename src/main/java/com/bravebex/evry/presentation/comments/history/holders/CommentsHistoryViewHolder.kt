/*
 * Binds one CommentsHistory record to a CommentsHistoryItemBinding row: title, mention-styled
 * comment body, resource name, optional points and reply counters, and an optional preview image
 * loaded with Glide. Each visibility toggle sets both branches on every bind, so a recycled row
 * never keeps state from the previous record. The socialLimited flag is fixed per holder and hides
 * both counters whatever their values. Taps on the container and the preview image go to
 * onCommentClickListener, and each counter reports to its own callback.
 */
package com.bravebex.evry.presentation.comments.history.holders

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Plurals
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getTintedDrawable
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.flat.utils.StringUtils
import app.mentions.MentionParser
import app.mentions.MentionSpanFormatter
import app.ui.binding.CommentsHistoryItemBinding
import kotlin.LazyThreadSafetyMode

class CommentsHistoryViewHolder(
    private val binding: CommentsHistoryItemBinding,
    private val onCommentClickListener: (commentHistory: CommentsHistory) -> Unit,
    private val onReplyCountClickListener: (commentHistory: CommentsHistory) -> Unit,
    private val onPointsClickListener: (commentHistory: CommentsHistory) -> Unit,
    private val socialLimited: Boolean
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    /**
     * Built on first access with the accent colour from the item view's context, then reused for
     * every later bind of this holder. NONE drops synchronization, so only the binding thread may
     * touch it.
     */
    private val mentionParser: MentionParser by lazy(LazyThreadSafetyMode.NONE) {
        MentionSpanFormatter(itemView.context.getColorById(ColorResources.colorAccent))
    }

    fun bind(commentsHistory: CommentsHistory) {
        val context = itemView.context
        val title = commentsHistory.commentTitle

        // An empty title hides the view. The else branch must show it again because an earlier
        // record may have hidden it.
        if (title.isEmpty()) {
            binding.titleTextView.hideView()
        } else {
            binding.titleTextView.showView()
            binding.titleTextView.text = title
        }

        binding.commentTextView.text = mentionParser.toMentionSpannable(commentsHistory.comment)
        binding.resourceNameTextView.text = StringUtils.formatResourceName(commentsHistory.resourceUrl)

        if (!socialLimited) {
            binding.replyCountTextView.showView()
            binding.pointsCountTextView.showView()

            val pointsCount = commentsHistory.pointsCount
            val repliesCount = commentsHistory.repliesCount

            // Counts of zero or less hide the label. For a positive count whose formatCount result
            // is digits only, the plural resource gets the raw number, so 1 and 5 can pick
            // different grammatical forms. Otherwise the formatted string goes unchanged into the
            // plain string resource.
            if (pointsCount > 0) {
                val pointsCountString = StringUtils.formatCount(pointsCount)
                binding.pointsCountTextView.text = if (TextUtils.isDigitsOnly(pointsCountString)) {
                    context.resources.getQuantityString(
                        Plurals.flat_comments_history_points,
                        pointsCount,
                        pointsCount
                    )
                } else {
                    String.format(
                        context.getString(StringResourceIds.flat_comments_history_points),
                        pointsCountString
                    )
                }
            } else {
                binding.pointsCountTextView.hideView()
            }

            // Same rule as for points. The tinted comment icon is set at the start position on
            // every bind that shows replies.
            if (repliesCount > 0) {
                val repliesCountString = StringUtils.formatCount(repliesCount)
                binding.replyCountTextView.setCompoundDrawablesWithIntrinsicBounds(
                    binding.replyCountTextView.context.getTintedDrawable(
                        DrawableResources.ic_wired_comment,
                        ColorResources.colorIconSecondary
                    ),
                    null,
                    null,
                    null
                )
                binding.replyCountTextView.text = if (TextUtils.isDigitsOnly(repliesCountString)) {
                    context.resources.getQuantityString(
                        Plurals.flat_comments_history_replies,
                        repliesCount,
                        repliesCount
                    )
                } else {
                    String.format(
                        context.getString(StringResourceIds.flat_comments_history_replies),
                        repliesCountString
                    )
                }
            } else {
                binding.replyCountTextView.hideView()
            }
        } else {
            // Limited social mode hides both counters whatever their values.
            binding.replyCountTextView.hideView()
            binding.pointsCountTextView.hideView()
        }

        // Without a preview URL the card and the image are both hidden. With one, Glide shows the
        // placeholder until the centre-cropped image arrives.
        if (commentsHistory.previewUrl.isNotEmpty()) {
            binding.previewCardView.showView()
            binding.resourceImageView.showView()

            Glide.with(context)
                .load(commentsHistory.previewUrl)
                .placeholder(DrawableResources.ic_feed_small_placeholder)
                .centerCrop()
                .into(binding.resourceImageView)
        } else {
            binding.previewCardView.hideView()
            binding.resourceImageView.hideView()
        }

        // Listeners are reattached on each bind so their lambdas capture the current record, not
        // the first one this holder showed.
        binding.diveHistoryContainerLayout.setOnClickListener {
            onCommentClicked(commentsHistory)
        }

        // Tapping the preview image goes to the same comment callback as the container.
        binding.resourceImageView.setOnClickListener {
            onCommentBodyClicked(commentsHistory)
        }

        binding.replyCountTextView.setOnClickListener {
            onReplyCountClicked(commentsHistory)
        }

        binding.pointsCountTextView.setOnClickListener {
            onPointsClicked(commentsHistory)
        }
    }

    private fun onCommentClicked(commentsHistory: CommentsHistory) =
        onCommentClickListener(commentsHistory)

    private fun onCommentBodyClicked(commentsHistory: CommentsHistory) =
        onCommentClickListener(commentsHistory)

    private fun onReplyCountClicked(commentsHistory: CommentsHistory) =
        onReplyCountClickListener(commentsHistory)

    private fun onPointsClicked(commentsHistory: CommentsHistory) =
        onPointsClickListener(commentsHistory)

}
