/*
 * Binds a comment event into a list row with a formatted title, a short date, the creator's avatar
 * cropped to a circle and, when the resource description is not empty, a picture loaded from that
 * description. bind stores the event in commentData for the picture step. bindClickListener wires
 * the row and avatar taps to the listener. An avatar tap is dropped for anonymous comments.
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
import com.bravebex.evry.model.data.events.UserEventWithComment
import com.bravebex.evry.model.data.events.UserEventWithResource
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import image.CropCircleTransformation

class CommentEventViewHolder(
    private val binding: EventCommentItemBinding,
    onItemClickListener: UserEventsAdapter.OnItemClickListener
) : BaseEventViewHolder(binding.root, onItemClickListener) {

    private lateinit var commentData: UserEventWithResource

    override fun bind(item: UserEvent) {
        super.bind(item)

        val context = itemView.context

        // This cast throws ClassCastException for any other event type, so only events of this
        // type may be bound here.
        commentData = item as UserEventWithResource

        val formattedMessage = formatter.buildMessage(item)
        binding.commentTitleView.setText(formattedMessage.spannableMessage)
        // The localized ellipsize text and the ellipsizeIndex from the same formatter result are
        // passed together, so both must come from one buildMessage call.
        binding.commentTitleView.setEllipsizeText(context.getString(StringResourceIds.flat_events_ellipsize_text), formattedMessage.ellipsizeIndex)


        binding.dateView.text = DateTimeUtils.generateShortDate(item.createdTs, context)

        val profileImageRequestCreator = Picasso.get().load(AvatarUtils.getAvatarUrl(item.creator.id, 0))
        val placeholder = context.getDrawableById(DrawableResources.ic_profile_placeholder)
        // The profile placeholder is shown while loading only when the drawable resolves;
        // otherwise Picasso shows nothing until the avatar arrives.
        if (placeholder != null) {
            profileImageRequestCreator.placeholder(placeholder)
        } else {
            profileImageRequestCreator.noPlaceholder()
        }
        profileImageRequestCreator
            .transform(CropCircleTransformation())
            .fit()
            .centerCrop()
            .into(binding.commentProfileImageView)

        val imageUrl = commentData.resource.description
        // The description is used as the picture URL; an empty one hides the view, which keeps a
        // rebound holder from showing the previous item's picture.
        if (imageUrl.isNotEmpty()) {
            binding.commentImageView.showView()
            // centerInside with resize fits the picture inside the cache width and height. With a
            // 200 by 200 pixel box, an 800 by 400 picture becomes 200 by 100. onlyScaleDown leaves
            // a 100 by 50 picture at its own size. A failed load shows the missing-image drawable.
            Picasso.get()
                .load(imageUrl)
                .error(DrawableResources.ic_missingimage_48dp)
                .noPlaceholder()
                .centerInside()
                .resize(context.resources
                    .getDimensionPixelSize(Dimen.resource_item_image_cache_width), context.resources
                    .getDimensionPixelSize(Dimen.resource_item_image_cache_height))
                .onlyScaleDown()
                .into(binding.commentImageView)
        } else {
            binding.commentImageView.hideView()
        }
    }

    override fun bindClickListener(item: UserEvent) {
        // Set click listeners
        itemView.setOnClickListener {
            onItemClickListener.onItemClicked(item)
            onItemClickListener.onItemActionClicked(item)
        }

        binding.commentProfileImageView.setOnClickListener {
            if (item is UserEventWithComment) {
                val comment = item.comment

                // A null comment, or an event that is not a UserEventWithComment, falls through to
                // onUserClick; only a comment flagged anonymous stops it.
                if (comment?.isAnonymous == true) {
                    return@setOnClickListener
                }
            }

            onItemClickListener.onUserClick(item.creator.id)
        }
    }
}
