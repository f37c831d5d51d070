/*
 * Reads the flag that setTutorialEnableAdsShown writes under KEY_TUTORIAL_MY_COINS_WAS_SHOWN, as a
 * () -> Boolean that defaults to false.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_TUTORIAL_MY_COINS_WAS_SHOWN

internal class TutorialEnableAdsWasShownProvider(
    private val outer: StartupActionsLocalDataSource
) : () -> Boolean {
    override fun invoke() = outer.sharedPreferences.get().getBooleanProperty(KEY_TUTORIAL_MY_COINS_WAS_SHOWN, false)
}
