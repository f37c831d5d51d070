package com.bravebex.evry.presentation.home.feed

import androidx.annotation.DrawableRes
import entries.FeedEntry
import app.feed.FeedItem
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState

/**
 * setItems takes FeedItem, while showItem and addItems take FeedEntry. The two item paths are
 * separate.
 */
interface FeedView : MessageView {

  fun setFeedVisible(isVisible: Boolean)

  fun hideLoading()

  fun applyConstraintSetState(activeState: ConstraintSetState, isForced: Boolean)

  fun showEmptyState()

  fun hideEmptyState()

  fun hideProgress()

  fun showItem(item: FeedEntry)

  fun clearItems()

  fun addItems(items: List<FeedEntry>)

  fun setBackground(@DrawableRes backgroundRes: Int)

  fun setItems(items: List<FeedItem>)

  fun setEndOfList(ended: Boolean)

  fun showError()

  fun stopRefreshing()

  fun startRefreshing()

  fun scrollToTop()
}
