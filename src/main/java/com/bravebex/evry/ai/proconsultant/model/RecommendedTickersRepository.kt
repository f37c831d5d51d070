/*
 * Saves recommended tickers by passing the list to SettingsLocalDataSource.setRecommendedTickers
 * and returning that Completable as is, so completion and errors come straight from the settings
 * source.
 */
package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.ai.proconsultant.portfolio.recommendedticker.RecommendedTicker
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import io.reactivex.Completable

class RecommendedTickersRepository(
    private val remoteDataSource: RemoteDataSource,
    private val settingsLocalDataSource: SettingsLocalDataSource
) {
    fun saveTickers(tickers: List<RecommendedTicker>): Completable {
        return settingsLocalDataSource.setRecommendedTickers(tickers)
    }
}
