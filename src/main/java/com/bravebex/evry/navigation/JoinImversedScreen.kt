package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.imversed.ImversedTutorialFragment

class JoinImversedScreen(isOpenedFromSearch: Boolean) : FragmentScreen(
    "ImversedTutorialFragment",
    { ImversedTutorialFragment.create(isOpenedFromSearch) }
)
