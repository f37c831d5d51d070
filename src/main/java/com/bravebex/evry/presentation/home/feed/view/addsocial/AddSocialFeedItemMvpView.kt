/*
 * Contract the add-social feed view exposes to its presenter for closing.
 */
package com.bravebex.evry.presentation.home.feed.view.addsocial

import com.bravebex.evry.presentation.base.MessageView

interface AddSocialFeedItemMvpView: MessageView {
  fun onCloseClick()
}
