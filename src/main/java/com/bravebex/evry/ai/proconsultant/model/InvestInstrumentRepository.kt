/*
 * Routes instrument searches to the remote summary API, and for ticker lookups also saves the
 * fetched instruments locally before returning them. The three search methods pass their arguments
 * straight through and return paged results without touching the database. Only
 * loadInstrumentsByTickers writes to local storage. The internal settings source is reached
 * through this repository by the function classes in this package, which write settings directly.
 */
package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import com.bravebex.evry.model.local.entity.InvestInstrument
import io.reactivex.Single
import paging.PagedData

class InvestInstrumentRepository(
    private val remoteDataSource: SummaryApiDataSource,
    private val localDataSource: InvestInstrumentLocalDataSource,
    internal val settingsLocalDataSource: SettingsLocalDataSource,
) {
    fun searchInstrumentsByIds(
        type: String,
        query: String,
        skip: Int,
        limit: Int,
        ids: List<String>,
    ): Single<PagedData<InvestInstrument>> =
        remoteDataSource.searchByIds(
            type = type,
            query = query,
            skip = skip,
            limit = limit,
            ids = ids,
        )

    fun searchInstrumentsByTickers(
        type: String,
        query: String,
        skip: Int,
        limit: Int,
        tickers: List<String>,
    ): Single<PagedData<InvestInstrument>> =
        remoteDataSource.searchByTickers(
            type = type,
            query = query,
            skip = skip,
            limit = limit,
            tickers = tickers,
        )

    fun searchInstruments(
        type: String,
        query: String,
        skip: Int,
        limit: Int,
    ): Single<PagedData<InvestInstrument>> =
        remoteDataSource.search(
            type = type,
            query = query,
            skip = skip,
            limit = limit,
        )

    fun loadInstrumentsByTickers(
        tickers: List<String>,
    ): Single<List<InvestInstrument>> {
        // The list is emitted only after the save completes. A database error therefore fails the
        // whole Single, and callers never receive instruments that were not stored.
        return remoteDataSource.getByTickers(tickers)
            .flatMap { instruments ->
                localDataSource.saveInvestInstruments(instruments)
                    .andThen(instruments.toSingle())
            }
    }
}
