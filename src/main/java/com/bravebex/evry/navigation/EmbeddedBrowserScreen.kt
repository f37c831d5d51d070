package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.browser.EmbeddedBrowserFragment

/**
 * url is required and is captured unchanged for the browser fragment.
 */
class EmbeddedBrowserScreen(url: String) : c_2(
    "EmbeddedBrowserFragment",
    { EmbeddedBrowserFragment.newInstance(url) }
)
