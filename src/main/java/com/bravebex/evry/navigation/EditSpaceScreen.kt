package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.spaces.editspace.EditSpaceFragment

/**
 * Both type and tag are required and reach newInstance in that order.
 */
class EditSpaceScreen(
    type: String,
    tag: String,
) : c_2(
    "EditSpaceFragment",
    { EditSpaceFragment.newInstance(type, tag) }
)
