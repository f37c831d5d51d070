/*
 * Reads the search tutorial shown flag that setSearchTutorialShown in
 * StartupActionsLocalDataSource writes, as a () -> Boolean defaulting to false.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_SEARCH_TUTORIAL_WAS_SHOWN

internal class SearchTutorialWasShownProvider(
    private val outer: StartupActionsLocalDataSource
) : () -> Boolean {
    override fun invoke() = outer.sharedPreferences.get().getBooleanProperty(KEY_SEARCH_TUTORIAL_WAS_SHOWN, false)
}
