package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.widgets.list.WidgetsListFragment

/**
 * Object screen with a fixed key and a fragment that takes no arguments.
 */
object WidgetsListScreen : c_2(
    "WidgetsListFragment",
    { WidgetsListFragment.newInstance() }
)
