/*
 * Diffs social network lists by link: two entries with the same link count as the same row, and
 * that row is rebound when the objects are not equal.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork

class SocialNetworkDiffCallback : ItemDiffCallback<UserSocialNetwork>() {

    override fun areItemsTheSame(
        oldItem: UserSocialNetwork,
        newItem: UserSocialNetwork
    ): Boolean {
        return oldItem.link == newItem.link
    }

    override fun areContentsTheSame(
        oldItem: UserSocialNetwork,
        newItem: UserSocialNetwork
    ): Boolean {
        return oldItem == newItem
    }
}
