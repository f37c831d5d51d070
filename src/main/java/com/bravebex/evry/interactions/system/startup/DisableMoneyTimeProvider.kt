/*
 * Reads the time stored under KEY_TIME_MONEY_DISABLED, the entry TimeMoneyDisabledSetter writes,
 * as a () -> Long with 0L as the fallback.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.getLongProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_TIME_MONEY_DISABLED

internal class DisableMoneyTimeProvider(
    private val outer: StartupActionsLocalDataSource
) : () -> Long {
    override fun invoke() = outer.sharedPreferences.get().getLongProperty(KEY_TIME_MONEY_DISABLED, 0L)
}
