/*
 * Screen for picking spaces, seeded with a result code and the tags already selected.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.spaces.select.SelectSpacesFragment

/**
 * The array reference is captured as-is, so changes made to it before the lambda runs reach
 * newInstance.
 */
class SelectSpacesScreen(
    resultCode: String,
    selectedSpaceTags: Array<String>,
) : FragmentScreen(
    "SelectSpacesFragment",
    { SelectSpacesFragment.newInstance(resultCode, selectedSpaceTags) }
)
