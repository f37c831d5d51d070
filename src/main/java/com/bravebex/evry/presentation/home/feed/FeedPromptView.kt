/*
 * Callbacks for the feed's swipe hint, tab visibility and switching to the For You tab.
 */
package com.bravebex.evry.presentation.home.feed

interface FeedPromptView {

  fun showSwipeHint()

  fun onTabShown()

  fun openForYouTab()
}
