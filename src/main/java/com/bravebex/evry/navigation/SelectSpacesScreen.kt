package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.spaces.select.SelectSpacesFragment

/**
 * The lambda holds this same array, so changes made before it runs still show.
 */
class SelectSpacesScreen(
    resultCode: String,
    selectedSpaceTags: Array<String>,
) : c_2(
    "SelectSpacesFragment",
    { SelectSpacesFragment.newInstance(resultCode, selectedSpaceTags) }
)
