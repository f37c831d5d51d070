/*
 * Screen that opens the embedded browser at the URL given to its constructor.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.browser.EmbeddedBrowserFragment

class EmbeddedBrowserScreen(url: String) : FragmentScreen(
    "EmbeddedBrowserFragment",
    { EmbeddedBrowserFragment.newInstance(url) }
)

/**
 * UrlScreen is another name for the same class, so UrlScreen(url) builds an identical
 * EmbeddedBrowserScreen.
 */
typealias UrlScreen = EmbeddedBrowserScreen
