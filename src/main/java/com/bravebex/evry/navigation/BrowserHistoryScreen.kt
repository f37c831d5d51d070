/*
 * Navigation destination for browser history; its lambda calls the fragment's create() factory
 * rather than newInstance().
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.browser.history.BrowserHistoryFragment

object BrowserHistoryScreen : FragmentScreen("BrowserHistoryFragment", { BrowserHistoryFragment.create() })
