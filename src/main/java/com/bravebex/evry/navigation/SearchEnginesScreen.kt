/*
 * Screen for search engine settings; resultCode has a default, so it can be opened without one.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesFragment

class SearchEnginesScreen(resultCode: String = "") : FragmentScreen(
    "SearchEnginesFragment",
    { SearchEnginesFragment.create(resultCode) }
)
