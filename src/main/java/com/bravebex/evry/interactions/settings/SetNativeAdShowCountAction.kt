/*
 * Overwrites KEY_NATIVE_AD_SHOW_COUNT with the count given at construction. It sets the value
 * without adding to it, so the caller supplies the new total.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setIntProperty
import kotlin.jvm.functions.Function0

internal class SetNativeAdShowCountAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val count: Int
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setIntProperty(
            "KEY_NATIVE_AD_SHOW_COUNT",
            count
        )
    }
}
