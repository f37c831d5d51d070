/*
 * Row holder used when the list is not in my-profile mode. It lets the base ProfileItemViewHolder
 * bind the row with its click callbacks, then hides the action controls on it. Its three getters
 * hand the base class the container, image and username views from the binding.
 */
package com.bravebex.evry.presentation.userconnectionlist

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConnectionItemBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.model.local.ProfileItem

class UserConnectionViewHolder(
    private val binding: ConnectionItemBinding
) : ProfileItemViewHolder(binding.root) {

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

        // Hiding runs after super.bind so that anything the base bind shows on these controls ends
        // up gone. This leaves only the picture and username visible.
        binding.unfollowButton.hideView()
        binding.followButton.hideView()
        binding.topFriendStarButton.hideView()
        binding.seashellImageView.hideView()
        binding.topFriendStarButton.hideView()
    }

    /**
     * The base class reads these views through the getters instead of holding the binding itself.
     */
    override fun getConnectionItemLayout(): ConstraintLayout {
        return binding.container
    }

    override fun getProfileImageView(): ImageView {
        return binding.profileImageView
    }

    override fun getUsernameView(): TextView {
        return binding.usernameTextView
    }
}
