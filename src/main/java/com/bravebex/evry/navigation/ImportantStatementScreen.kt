package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.tutorials.enableads.ImportantStatementFragment

class ImportantStatementScreen(showSearchTutorial: Boolean) : FragmentScreen(
    "ImportantStatementFragment",
    { ImportantStatementFragment.newInstance(showSearchTutorial) }
)
