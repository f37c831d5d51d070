/*
 * Binds a comment-vote event into the same comment row layout: formatted title, short date, the
 * creator's avatar cropped to a circle and, when the resource description is not empty, a picture
 * loaded from it. bind casts the event and keeps it in commentData for the picture step. Unlike
 * comment events, an avatar tap here always opens the creator, with no anonymity check.
 */
package app.events.ui

import app.ui.binding.EventCommentItemBinding
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventCommentVote
import com.bravebex.evry.model.data.events.UserEventWithVote
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import image.CropCircleTransformation

class CommentVoteViewHolder(
    private val binding: EventCommentItemBinding,
    onItemClickListener: UserEventsAdapter.OnItemClickListener
) : BaseEventViewHolder(binding.root, onItemClickListener) {
    private lateinit var commentData: UserEventWithVote

    override fun bind(item: UserEvent) {
        super.bind(item)

        // commentData is declared as UserEventWithVote but filled by casting to
        // UserEventCommentVote, so any other event type throws ClassCastException here.
        commentData = item as UserEventCommentVote

        val context = itemView.context

        val formattedMessage = formatter.buildMessage(item)
        binding.commentTitleView.setText(formattedMessage.spannableMessage)
        binding.commentTitleView.setEllipsizeText(context.getString(StringResourceIds.flat_events_ellipsize_text), formattedMessage.ellipsizeIndex)

        binding.dateView.text = DateTimeUtils.generateShortDate(item.createdTs, context)

        // The request is built first so the placeholder can be chosen before loading. It uses the
        // profile placeholder drawable when it resolves and no placeholder otherwise.
        val profileImageRequestCreator = Picasso.get().load(
            AvatarUtils.getAvatarUrl(
                item.creator.id,
                0
            )
        )
        val placeholder = context.getDrawableById(DrawableResources.ic_profile_placeholder)
        if (placeholder != null) {
            profileImageRequestCreator.placeholder(placeholder)
        } else {
            profileImageRequestCreator.noPlaceholder()
        }
        // fit() sizes the image to the measured view, centerCrop fills that size, and the circle
        // transformation masks the result.
        profileImageRequestCreator
            .transform(CropCircleTransformation())
            .fit()
            .centerCrop()
            .into(binding.commentProfileImageView)

        val imageUrl = commentData.resource.description
        // An empty description hides the picture view, so a rebound holder does not keep the
        // previous item's picture.
        if (imageUrl.isNotEmpty()) {
            binding.commentImageView.showView()
            // Pictures larger than the cache box shrink to fit inside it. onlyScaleDown keeps
            // smaller ones at their own size, and a failed load shows the missing-image drawable.
            Picasso.get()
                .load(imageUrl)
                .error(DrawableResources.ic_missingimage_48dp)
                .noPlaceholder()
                .centerInside()
                .resize(context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_width), context.resources.getDimensionPixelSize(
                Dimen.resource_item_image_cache_height))
                .onlyScaleDown()
                .into(binding.commentImageView)
        } else {
            binding.commentImageView.hideView()
        }
    }

    override fun bindClickListener(item: UserEvent) {
        itemView.setOnClickListener {
            onItemClickListener.onItemClicked(item)
            onItemClickListener.onItemActionClicked(item)
        }

        binding.commentProfileImageView.setOnClickListener {
            onItemClickListener.onUserClick(item.creator.id)
        }
    }
}
