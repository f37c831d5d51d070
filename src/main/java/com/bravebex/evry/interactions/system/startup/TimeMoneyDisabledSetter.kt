/*
 * Writes the time captured at construction under KEY_TIME_MONEY_DISABLED; setTimeMoneyDisabled
 * passes an instance to fromAction, and DisableMoneyTimeProvider reads the entry back.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.setLongProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_TIME_MONEY_DISABLED

internal class TimeMoneyDisabledSetter(
    private val outer: StartupActionsLocalDataSource,
    private val time: Long,
) : () -> Unit {
    override fun invoke() {
        outer.sharedPreferences.get().setLongProperty(KEY_TIME_MONEY_DISABLED, time)
    }
}
