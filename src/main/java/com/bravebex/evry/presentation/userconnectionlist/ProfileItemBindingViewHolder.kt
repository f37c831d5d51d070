/*
 * Binds one connection row. super.bind first loads the avatar and name and sets the row click,
 * then this method sets the follow, unfollow and top-friend star controls from the item's flags.
 * Their taps go to the given callbacks. The three getters give the base class the container, image
 * and name views from this binding.
 */
package com.bravebex.evry.presentation.userconnectionlist

import androidx.core.content.ContextCompat
import app.ui.binding.ConnectionItemBinding
import com.bravebex.evry.R
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.local.ProfileItem

class ProfileItemBindingViewHolder(private val binding: ConnectionItemBinding) :
  ProfileItemViewHolder(binding.root) {
  override fun getConnectionItemLayout() = binding.container

  override fun getProfileImageView() = binding.profileImageView

  override fun getUsernameView() = binding.usernameTextView

  override fun bind(
    item: ProfileItem,
    onProfileClickListener: ((String) -> Unit)?,
    onFollowClickListener: ((String) -> Unit)?,
    onUnfollowClickListener: ((ProfileItem) -> Unit)?,
    onTopFriendMarkClickListener: ((ProfileItem) -> Unit)?
  ) {
    super.bind(
      item,
      onProfileClickListener,
      onFollowClickListener,
      onUnfollowClickListener,
      onTopFriendMarkClickListener
    )
    with(binding) {
      // A tap on the star disables it, so a recycled holder could still be disabled from an
      // earlier row. Both buttons are enabled again on every bind.
      topFriendStarButton.isEnabled = true
      followButton.isEnabled = true
      seashellImageView.setViewVisible(item.isVoyager)
      // Exactly one of the follow and unfollow buttons is visible, chosen by isFollowing.
      followButton.setViewVisible(!item.isFollowing)
      unfollowButton.setViewVisible(item.isFollowing)
      // isFollower is checked first, so a mutual connection (follower and following) gets
      // ic_friends rather than ic_unfollow.
      val description = when {
        item.isFollower -> R.drawable.ic_friends
        item.isFollowing -> R.drawable.ic_unfollow
        else -> R.drawable.ic_follow
      }
      with(unfollowButton) {
        setImageDrawable(ContextCompat.getDrawable(context, description))
      }
      topFriendStarButton.setViewVisible(item.isFriend)
      topFriendStarButton.isActivated = item.isTopFriend
      topFriendStarButton.isEnabled = true
      followButton.setOnClickListener {
        onFollowClickListener?.invoke(item.uid)
      }
      this.unfollowButton.setOnClickListener {
        onUnfollowClickListener?.invoke(item)
      }
      this.topFriendStarButton.setOnClickListener {
        onTopFriendMarkClickListener?.invoke(item)
        // The star stays disabled after a tap until the next bind, so further taps do nothing
        // until the row is rebound.
        topFriendStarButton.isEnabled = false
      }
    }
  }
}
