package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.home.tutorial.HomeTutorialFragment

object HomeTutorialScreen : FragmentScreen(
    "HomeTutorialFragment",
    { HomeTutorialFragment.create() }
)
