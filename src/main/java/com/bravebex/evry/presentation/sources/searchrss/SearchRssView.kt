/*
 * Screen operations the presenter drives: feed lookup states, the add-to-home button and its
 * progress, page loading, and messages from MessageView.
 */
package com.bravebex.evry.presentation.sources.searchrss

import androidx.annotation.StringRes
import com.bravebex.evry.presentation.base.MessageView

interface SearchRssView : MessageView {
  fun showFoundFeeds(count: Int)
  fun showLoadingFeeds()
  fun showAddToHome()
  fun setAddToHomeButtonText(@StringRes textResId: Int)
  fun showProgress()
  fun hideProgress()
  fun reloadPage()
  fun showRemovedFromHome()
  fun clearFoundFeeds()
  fun loadUrl(url: String)
  fun hideKeyboard()
  fun showEmptyState()
}
