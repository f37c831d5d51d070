/*
 * Supplies a new Gson instance with default settings each time it is invoked.
 */
package com.bravebex.evry.interactions.settings

import com.google.gson.Gson

internal object BaseSettingsLocalDataSourceGson2 : () -> Gson {

    override fun invoke(): Gson = Gson()
}
