/*
 * Navigation screen that lazily builds the browser mode selection fragment.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeSelectionFragment
import app.screens.FragmentScreen

/**
 * The lambda captures both constructor arguments and does not run at construction.
 */
class BrowserModeSelectionScreen(
    forceChange: Boolean,
    selectedModeId: String = ""
) : FragmentScreen("BrowserModeSelectionFragment", { BrowserModeSelectionFragment.newInstance(forceChange, selectedModeId) })
