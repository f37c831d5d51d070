/*
 * Feed item menu destination; the lambda captures all five constructor values for the fragment
 * factory, with resultCode and showRemoveFromSpaceOption optional.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.home.feed.menu.ResourceItemMenuFragment

class FeedItemMenuScreen(url: String, title: String, previewUrl: String, resultCode: String = "", showRemoveFromSpaceOption: Boolean = false) : FragmentScreen(
    "FeedItemMenuFragment",
    { ResourceItemMenuFragment.newInstance(url, title, previewUrl, resultCode, showRemoveFromSpaceOption) }
)
