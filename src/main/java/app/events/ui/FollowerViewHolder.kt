/*
 * Shows a follower event as a row with a title, a short date, a circular avatar and a follow
 * control with three states: follow button, following button or progress bar. Each FollowActions
 * method shows exactly one of the three and hides the other two. bind picks the button from
 * follower.isAccepted. The button taps pass this holder to the listener so it can switch the state
 * itself.
 */
package app.events.ui

import app.ui.binding.EventFollowerItemBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import image.CropCircleTransformation

class FollowerViewHolder(
    private val binding: EventFollowerItemBinding,
    onItemClickListener: UserEventsAdapter.OnItemClickListener
) : BaseEventViewHolder(binding.root, onItemClickListener), FollowActions {
    private lateinit var follower: UserEventFollower

    /**
     * Both buttons use setViewInvisible while the progress bar uses showView and hideView, so the
     * buttons can't be tapped while progress shows.
     */
    override fun showProgress() {
        binding.followImageView.setViewInvisible()
        binding.followingImageView.setViewInvisible()
        binding.progressBar.showView()
    }

    override fun showFollowButton() {
        binding.followImageView.showView()
        binding.followingImageView.setViewInvisible()
        binding.progressBar.hideView()
    }

    override fun showUnfollowButton() {
        binding.followImageView.setViewInvisible()
        binding.followingImageView.showView()
        binding.progressBar.hideView()
    }

    override fun bind(item: UserEvent) {
        super.bind(item)

        // The cast fails with ClassCastException for other event types. The stored follower is
        // what both button taps hand to the listener.
        follower = item as UserEventFollower

        binding.titleView.setText(formatter.buildMessage(item).spannableMessage)

        binding.dateView.text = DateTimeUtils
            .generateShortDate(
                follower.createdTs,
                itemView.context
            )

        val profileImageRequestCreator = Picasso
            .get()
            .load(
                AvatarUtils.getAvatarUrl(
                    item.creator.id, 0
                )
            )
        val placeholder = itemView.context.getDrawableById(DrawableResources.ic_profile_placeholder)
        if (placeholder != null) {
            profileImageRequestCreator.placeholder(placeholder)
        } else {
            profileImageRequestCreator.noPlaceholder()
        }
        profileImageRequestCreator
            .transform(CropCircleTransformation())
            .fit()
            .centerCrop()
            .into(binding.profileImageView)

        // An accepted follower shows the following button, whose tap goes to onFollowingClicked;
        // otherwise the follow button shows, whose tap goes to onFollowClicked.
        if (follower.isAccepted) {
            showUnfollowButton()
        } else {
            showFollowButton()
        }
    }

    override fun bindClickListener(item: UserEvent) {
        // A row tap opens the creator's profile, then reports the item action.
        itemView.setOnClickListener {
            onItemClickListener.onUserClick(item.creator.id)
            onItemClickListener.onItemActionClicked(item)
        }

        binding.followImageView.setOnClickListener {
            // Passing this as the FollowActions lets the listener update this row's button state.
            onItemClickListener.onFollowClicked(follower, this)
        }

        binding.followingImageView.setOnClickListener {
            onItemClickListener.onFollowingClicked(follower, this)
        }
    }
}
