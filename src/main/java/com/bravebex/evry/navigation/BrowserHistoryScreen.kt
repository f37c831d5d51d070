package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.browser.history.BrowserHistoryFragment

/**
 * Takes no arguments, so one shared object serves every navigation to history.
 */
object BrowserHistoryScreen : c_2("BrowserHistoryFragment", { BrowserHistoryFragment.newInstance() })
