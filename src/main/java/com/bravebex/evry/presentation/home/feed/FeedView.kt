/*
 * Contract for the feed screen's visible state: loading, empty, error and refresh indicators,
 * layout state, background, scrolling and list contents.
 */
package com.bravebex.evry.presentation.home.feed

import androidx.annotation.DrawableRes
import ads.NativeAdWrapper
import app.feed.FeedItem
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState

/**
 * setItems takes FeedItem, while showItem and addItems take NativeAdWrapper. The two item paths are
 * separate.
 */
interface FeedView : MessageView {

  fun setFeedVisible(isVisible: Boolean)

  fun hideLoading()

  fun applyConstraintSetState(activeState: ConstraintSetState, isForced: Boolean)

  fun showEmptyState()

  fun hideEmptyState()

  fun hideProgress()

  fun showItem(item: NativeAdWrapper)

  fun clearItems()

  fun addItems(items: List<NativeAdWrapper>)

  /**
   * Takes a drawable resource id, not a Drawable instance.
   */
  fun setBackground(@DrawableRes backgroundRes: Int)

  fun setItems(items: List<FeedItem>)

  fun setEndOfList(ended: Boolean)

  fun showError()

  fun stopRefreshing()

  fun startRefreshing()

  fun scrollToTop()
}
