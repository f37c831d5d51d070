package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.searchenginessettings.SearchEnginesFragment

/**
 * resultCode defaults to an empty string, so callers may leave it out.
 */
class SearchEnginesScreen(resultCode: String = "") : c_2(
    "SearchEnginesFragment",
    { SearchEnginesFragment.newInstance(resultCode) }
)
