/*
 * Shared screen object whose creator builds the widgets list through
 * WidgetsListFragment.newInstance().
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.widgets.list.WidgetsListFragment

object WidgetsListScreen : FragmentScreen(
    "WidgetsListFragment",
    { WidgetsListFragment.newInstance() }
)
