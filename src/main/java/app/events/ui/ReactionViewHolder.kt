/*
 * Shows a reaction event as a row with a formatted title, a short date, the reaction's emotion
 * icon, the creator's avatar cropped to a circle and a picture of the reacted resource. bind casts
 * the event to UserEventReaction and keeps it in reaction. Unknown resources get their picture
 * from a fixed icon URL, and other resources from their description. Clicks match comment rows: a
 * row tap reports an item click and action, and an avatar tap opens the creator.
 */
package app.events.ui

import androidx.core.content.ContextCompat
import app.ui.binding.EventReactionItemBinding
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventReaction
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.flat.utils.ReactionIcons
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import image.CropCircleTransformation

class ReactionViewHolder(
    private val binding: EventReactionItemBinding,
    onItemClickListener: UserEventsAdapter.OnItemClickListener
) : BaseEventViewHolder(binding.root, onItemClickListener) {
    private lateinit var reaction: UserEventReaction

    override fun bind(item: UserEvent) {
        super.bind(item)

        val context = itemView.context

        // Any event type other than UserEventReaction throws ClassCastException here.
        reaction = item as UserEventReaction

        val formattedMessage = formatter.buildMessage(item)
        binding.reactionTitleView.setText(formattedMessage.spannableMessage)

        binding.dateView.text = DateTimeUtils.generateShortDate(item.createdTs, context)

        // The icon is looked up by reaction type and set only when the map has an entry for it.
        val emotionIcon = ReactionIcons.emotionIcons16dp[reaction.reactionType]
        if (emotionIcon != null) {
            binding.reactionImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, emotionIcon))
        }

        val profileImageRequestCreator = Picasso.get().load(
            AvatarUtils.getAvatarUrl(
                item.creator.id,
                0
            )
        )

        // The profile placeholder is used when the drawable resolves; otherwise the avatar loads
        // with no placeholder.
        val placeholder = context.getDrawableById(DrawableResources.ic_profile_placeholder)
        if (placeholder != null) {
            profileImageRequestCreator.placeholder(placeholder)
        } else {
            profileImageRequestCreator.noPlaceholder()
        }
        profileImageRequestCreator
            .transform(CropCircleTransformation())
            .fit()
            .centerCrop()
            .into(binding.reactionUserProfileImageView)

        // Unknown resources get a fixed fallback icon
        val imageUrl = if(reaction.resource is UnknownResource) {
            "https://cdn.example/unknown/icon.png"
        } else {
            // Any other resource uses its description as the URL.
            reaction.resource.description
        }
        // The unknown-resource URL is not empty, so those rows always show a picture. Only a known
        // resource with an empty description hides the view, which clears a rebound holder's old
        // picture.
        if (imageUrl.isNotEmpty()) {
            binding.reactionResourceImageView.showView()
            // The picture is fitted inside the cache box. With a 200 by 200 pixel box, a 600 by
            // 300 picture becomes 200 by 100, while onlyScaleDown keeps a 120 by 60 one unchanged.
            // A failed load shows the missing-image drawable.
            Picasso.get()
                .load(imageUrl)
                .error(DrawableResources.ic_missingimage_48dp)
                .noPlaceholder()
                .centerInside()
                .resize(context.resources.getDimensionPixelSize(Dimen.resource_item_image_cache_width), context.resources.getDimensionPixelSize(
                Dimen.resource_item_image_cache_height))
                .onlyScaleDown()
                .into(binding.reactionResourceImageView)
        } else {
            binding.reactionResourceImageView.hideView()
        }
    }

    override fun bindClickListener(item: UserEvent) {
        itemView.setOnClickListener {
            onItemClickListener.onItemClicked(item)
            onItemClickListener.onItemActionClicked(item)
        }

        // Avatar taps go only to onUserClick, with no anonymity check.
        binding.reactionUserProfileImageView.setOnClickListener {
            onItemClickListener.onUserClick(item.creator.id)
        }
    }
}
