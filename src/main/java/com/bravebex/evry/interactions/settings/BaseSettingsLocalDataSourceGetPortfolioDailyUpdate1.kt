/*
 * Loads the saved portfolio daily update from shared preferences as JSON and parses it with the
 * source's Gson. The default JSON is the serialised empty update. Any parse exception also yields
 * a fresh empty update.
 */
package com.bravebex.evry.interactions.settings

import android.content.SharedPreferences
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.dailyupdate.model.PortfolioDailyUpdate

internal class BaseSettingsLocalDataSourceGetPortfolioDailyUpdate1(
    val source: BaseSettingsLocalDataSource
) : () -> PortfolioDailyUpdate {

    override fun invoke(): PortfolioDailyUpdate {
        val preferences: SharedPreferences = source.sharedPreferences.get()
        // This default is serialised on every call, even when a value is already stored.
        val value = source.gson.toJson(PortfolioDailyUpdate.getEmptyUpdate())
        val stringProperty = preferences.getStringProperty("KEY_PORTFOLIO_DAILY_UPDATE", value)
        // Falls back to the default update when the stored JSON can't be parsed
        return stringProperty.let {
            try {
                // The target is the concrete class, so no TypeToken is needed.
                source.gson.fromJson(it, PortfolioDailyUpdate::class.java)
            } catch (ex: Exception) {
                PortfolioDailyUpdate.getEmptyUpdate()
            }
        }
    }
}
