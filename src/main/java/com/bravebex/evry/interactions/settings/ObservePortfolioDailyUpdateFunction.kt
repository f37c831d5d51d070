/*
 * Parses a stored JSON string into a PortfolioDailyUpdate with the data source's Gson instance,
 * and returns PortfolioDailyUpdate.getEmptyUpdate() instead whenever parsing throws an Exception.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.dailyupdate.model.PortfolioDailyUpdate
import kotlin.jvm.functions.Function1

internal class ObservePortfolioDailyUpdateFunction(
    private val dataSource: BaseSettingsLocalDataSource
) : Function1<String, PortfolioDailyUpdate> {

    override fun invoke(
        json: String
    ): PortfolioDailyUpdate = try {
        dataSource.gson.fromJson(json, PortfolioDailyUpdate::class.java)
    } catch (e: Exception) {
        PortfolioDailyUpdate.getEmptyUpdate()
    }

}
