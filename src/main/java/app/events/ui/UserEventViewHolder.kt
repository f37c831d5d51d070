/*
 * Shows one user event row with a formatted, ellipsized message, a short date, the creator's
 * circular avatar and an optional resource image. It also routes taps on the row and the avatar to
 * the shared click listener. bind runs the base bind first and must receive a
 * UserEventWithResource. bindClickListener sends a row tap to two callbacks and an avatar tap to
 * the creator's profile, unless the event is an anonymous comment.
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

class UserEventViewHolder(
    private val binding: EventCommentItemBinding,
    onItemClickListener: UserEventsAdapter.OnItemClickListener,
) : BaseEventViewHolder(binding.root, onItemClickListener) {
    private lateinit var replyData: UserEventWithResource

    override fun bind(item: UserEvent) {
        super.bind(item)

        val context = itemView.context
        // The cast throws for any other UserEvent subtype, so only resource events may be bound to
        // this holder.
        replyData = item as UserEventWithResource

        val tagLine = formatter.buildMessage(item)
        binding.commentTitleView.text = tagLine.spannableMessage
        binding.commentTitleView.setEllipsizeText(
            context.getString(StringResourceIds.flat_events_ellipsize_text),
            tagLine.ellipsizeIndex
        )

        binding.dateView.text = DateTimeUtils.generateShortDate(item.createdTs, itemView.context)

        val imageRequest = Picasso
            .get()
            .load(AvatarUtils.getAvatarUrl(item.creator.id, 0))

        // If the placeholder drawable cannot be loaded, the avatar request runs without a
        // placeholder instead of failing.
        val placeHolderDrawable = context.getDrawableById(DrawableResources.ic_profile_placeholder)
        if (placeHolderDrawable != null) {
            imageRequest.placeholder(placeHolderDrawable)
        } else {
            imageRequest.noPlaceholder()
        }

        imageRequest
            .transform(CropCircleTransformation())
            .fit()
            .centerCrop()
            .into(binding.commentProfileImageView)

        val iconUrl = replyData.resource.url
        // Showing or hiding the image view on each path keeps a recycled row from carrying over
        // the previous item's image visibility.
        if (iconUrl.isNotEmpty()) {
            binding.commentImageView.showView()

            Picasso
                .get()
                .load(iconUrl)
                .error(DrawableResources.ic_missingimage_48dp)
                .noPlaceholder()
                .noFade()
                .resize(
                    context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_width),
                    context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_height)
                )
                .centerInside()
                .into(binding.commentImageView)
        } else {
            binding.commentImageView.hideView()
        }
    }

    override fun bindClickListener(item: UserEvent) {
        itemView.setOnClickListener { onItemClick(item) }
        binding.commentProfileImageView.setOnClickListener { onCreatorClick(item) }
    }

    /**
     * Each row tap fires onItemClicked and then onItemActionClicked, in that order.
     */
    private fun onItemClick(item: UserEvent) {
        onItemClickListener.onItemClicked(item)
        onItemClickListener.onItemActionClicked(item)
    }

    // Anonymous comments do not open the creator's profile.
    private fun onCreatorClick(item: UserEvent) {
        // Events that are not comments yield no comment, so they always open the profile; only
        // anonymous comments are skipped.
        val comment = (item as? UserEventWithComment)?.comment
        if (comment == null || !comment.isAnonymous) {
            onItemClickListener.onUserClick(item.creator.id)
        }
    }
}
