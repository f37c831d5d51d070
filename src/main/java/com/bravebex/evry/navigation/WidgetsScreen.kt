/*
 * Widgets destination; tabIndex is required and forwarded to the fragment factory.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.widgets.WidgetsFragment

class WidgetsScreen(tabIndex: Int) : FragmentScreen("WidgetsFragment", {
    WidgetsFragment.newInstance(tabIndex)
})
