/*
 * Parses a stored JSON array into a list of RecommendedTicker with the shared Gson instance, and
 * returns an empty list when parsing throws an Exception.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.ai.proconsultant.portfolio.recommendedticker.RecommendedTicker
import kotlin.jvm.functions.Function1

internal class ObserveRecommendedTickersFunction(
    private val dataSource: BaseSettingsLocalDataSource
) : Function1<String, List<RecommendedTicker>> {

    override fun invoke(
        json: String
    ): List<RecommendedTicker> = try {
        // The TypeToken subclass carries the full generic list type, which a plain class literal
        // would lose to erasure.
        dataSource.gson.fromJson(
            json,
            RecommendedTickersListType().type
        )
    } catch (e: Exception) {
        emptyList()
    }
}
