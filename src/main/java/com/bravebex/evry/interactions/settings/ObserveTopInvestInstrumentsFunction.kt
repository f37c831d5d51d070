/*
 * Parses a stored JSON array into a list of TopInvestInstrument with the shared Gson instance, and
 * returns an empty list when parsing throws an Exception.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.ai.proconsultant.model.TopInvestInstrument
import kotlin.jvm.functions.Function1

internal class ObserveTopInvestInstrumentsFunction(
    private val dataSource: BaseSettingsLocalDataSource
) : Function1<String, List<TopInvestInstrument>> {

    override fun invoke(
        json: String
    ): List<TopInvestInstrument> = try {
        // The TypeToken subclass keeps the element type, so Gson builds TopInvestInstrument
        // objects rather than untyped maps.
        dataSource.gson.fromJson(
            json,
            TopInvestInstrumentsListType().type
        )
    } catch (e: Exception) {
        emptyList()
    }
}
