package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.widgets.WidgetsFragment

/**
 * tabIndex has no default, so every caller must choose the tab.
 */
class WidgetsScreen(tabIndex: Int) : c_2("WidgetsFragment", {
    WidgetsFragment.newInstance(tabIndex)
})
