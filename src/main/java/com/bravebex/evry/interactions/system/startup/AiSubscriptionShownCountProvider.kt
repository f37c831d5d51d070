/*
 * Reads the stored AI subscription shown count from preferences as a plain () -> Int, passing 0 as
 * the fallback when nothing has been stored.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.getIntProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_AI_SUBSCRIPTION_SHOWN_COUNT

internal class AiSubscriptionShownCountProvider(
    private val outer: StartupActionsLocalDataSource
) : () -> Int {
    override fun invoke() = outer.sharedPreferences.get().getIntProperty(KEY_AI_SUBSCRIPTION_SHOWN_COUNT, 0)
}
