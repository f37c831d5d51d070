/*
 * Shows an achievement event row: the formatted message, a short date taken from the creation
 * timestamp, and the achievement preview image cropped to fill the profile image view. The
 * download placeholder is used both while loading and on failure. super.bind runs first, so the
 * read-state background, tag and click listener are set before the row content.
 */
package app.events.ui

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventAchievement
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import app.ui.binding.EventAchievementItemBinding

class AchievementViewHolder(
    private val binding: EventAchievementItemBinding,
    listener: UserEventsAdapter.OnItemClickListener,
) : BaseEventViewHolder(binding.root, listener) {

    private lateinit var achievement: UserEventAchievement

    override fun bind(item: UserEvent) {
        super.bind(item)
        achievement = item as UserEventAchievement

        binding.achievementTitleView.text = formatter.buildMessage(item).spannableMessage

        binding.dateView.text = DateTimeUtils.generateShortDate(
            item.createdTs,
            itemView.context
        )

        Picasso.get()
            .load(achievement.previewUrl)
            .placeholder(DrawableResources.ic_image_download_placeholder)
            .error(DrawableResources.ic_image_download_placeholder)
            .fit().centerCrop()
            .into(binding.achievementUserProfileImageView)
    }

    override fun bindClickListener(item: UserEvent) {
        // A click opens the event creator's user through onUserClick, not the event itself.
        itemView.setOnClickListener {
            onItemClickListener.onUserClick(item.creator.id)
        }
    }
}
