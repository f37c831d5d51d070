/*
 * Screen that opens the space editor with a type and a tag, both forwarded positionally to
 * newInstance in that order.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.spaces.editspace.EditSpaceFragment

class EditSpaceScreen(
    type: String,
    tag: String,
) : FragmentScreen(
    "EditSpaceFragment",
    { EditSpaceFragment.newInstance(type, tag) }
)
