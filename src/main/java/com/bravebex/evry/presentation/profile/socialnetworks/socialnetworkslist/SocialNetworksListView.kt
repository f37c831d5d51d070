/*
 * Declares what the presenter tells the social networks screen: show loading, show the items, and
 * toggle the remove-all button.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist

import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.presentation.base.MessageView

interface SocialNetworksListView : MessageView {
    fun showLoading()

    fun setItems(items: List<UserSocialNetwork>)

    fun setRemoveButtonVisible(isVisible: Boolean)
}
