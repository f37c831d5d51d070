/*
 * Shared screen object for the search tutorial, keyed by the fragment's class name text.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialFragment

/**
 * With no import, FragmentScreen here resolves to the same-package open subclass.
 */
object BravebexSearchTutorialScreen : FragmentScreen(
    key = "BravebexSearchTutorialFragment",
    fragmentCreator = { BravebexSearchTutorialFragment.newInstance() }
)
