/*
 * Writes the count captured at construction to the AI subscription shown count entry, so each
 * invocation stores the same value; incrementing is left to the caller.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.setIntProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_AI_SUBSCRIPTION_SHOWN_COUNT

internal class AiSubscriptionShownCountSetter(
    private val outer: StartupActionsLocalDataSource,
    private val count: Int,
) : () -> Unit {
    override fun invoke() {
        outer.sharedPreferences.get().setIntProperty(KEY_AI_SUBSCRIPTION_SHOWN_COUNT, count)
    }
}
