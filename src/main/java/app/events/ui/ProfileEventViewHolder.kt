/*
 * Shows a profile-related event as a row with a formatted title, a short date and the creator's
 * avatar cropped to a circle. No cast is made, so any UserEvent can be bound here. A row tap opens
 * the creator and reports the item action. An avatar tap only opens the creator, since the
 * avatar's own listener takes that touch instead of the row.
 */
package app.events.ui

import app.ui.binding.EventFriendshipItemBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import image.CropCircleTransformation

class ProfileEventViewHolder(
    private val binding: EventFriendshipItemBinding,
    onItemClickListener: UserEventsAdapter.OnItemClickListener
) : BaseEventViewHolder(binding.root, onItemClickListener) {
    override fun bind(item: UserEvent) {
        super.bind(item)

        val context = itemView.context

        val formattedMessage = formatter.buildMessage(item)
        binding.friendshipTitleView.setText(formattedMessage.spannableMessage)

        binding.dateView.text = DateTimeUtils.generateShortDate(item.createdTs, context)

        val profileImageRequestCreator = Picasso.get().load(AvatarUtils.getAvatarUrl(item.creator.id, 0))
        val placeholder = context.getDrawableById(DrawableResources.ic_profile_placeholder)
        // The placeholder is used only when the drawable resolves; otherwise Picasso shows none
        // while loading.
        if (placeholder != null) {
            profileImageRequestCreator.placeholder(placeholder)
        } else {
            profileImageRequestCreator.noPlaceholder()
        }
        profileImageRequestCreator
            .transform(CropCircleTransformation())
            .fit()
            .centerCrop()
            .into(binding.friendshipUserProfileImageView)
    }

    override fun bindClickListener(item: UserEvent) {
        itemView.setOnClickListener {
            onItemClickListener.onUserClick(item.creator.id)
            onItemClickListener.onItemActionClicked(item)
        }

        // This listener consumes avatar taps, so onItemActionClicked is not reported for them.
        binding.friendshipUserProfileImageView.setOnClickListener {
            onItemClickListener.onUserClick(item.creator.id)
        }
    }
}
