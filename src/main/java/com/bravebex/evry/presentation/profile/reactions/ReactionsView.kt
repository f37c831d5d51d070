/*
 * Screen states for the reactions list: loading, empty, error, login prompt, the reaction picker,
 * and the growing resource list with its total.
 */
package com.bravebex.evry.presentation.profile.reactions

import com.bravebex.evry.presentation.base.MessageView
import app.feed.Resource
import app.feed.SocialReaction

interface ReactionsView : MessageView {

  fun showEmpty()
  fun showLoading()
  fun showReactions(items: List<SocialReaction>)
  fun showResources(items: List<Resource>, total: Int)
  fun showError()
  fun showLogin()
}
