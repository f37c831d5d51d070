/*
 * Calls SummaryAiService for instrument lookups, passing each argument by name to the matching
 * endpoint. The three paged searches convert the service response into PagedData<InvestInstrument>
 * with mapToAiPagedData, while getByTickers returns the service's Single untouched. No errors are
 * caught here, so failures reach whoever subscribes, for example the repository layer that may
 * turn them into empty pages.
 */
package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.extensions.mapToAiPagedData
import com.bravebex.evry.model.local.entity.InvestInstrument
import api.SummaryAiService
import io.reactivex.Single
import paging.PagedData

class SummaryApiDataSource(
    private val summaryApi: SummaryAiService
) {
    fun searchByIds(
        type: String,
        query: String,
        skip: Int,
        limit: Int,
        ids: List<String>
    ): Single<PagedData<InvestInstrument>> {
        // skip and limit pass through as given, with no range check here, so paging bounds are up
        // to the caller and the service.
        return summaryApi
            .searchInvestInstruments(
                type = type,
                query = query,
                skip = skip,
                limit = limit,
                ids = ids
            )
            .mapToAiPagedData()
    }

    fun searchByTickers(
        type: String,
        query: String,
        skip: Int,
        limit: Int,
        tickers: List<String>
    ): Single<PagedData<InvestInstrument>> {
        // Ticker searches go to getOrderedInvestInstruments rather than the
        // searchInvestInstruments endpoint used for IDs, then get the same paged mapping.
        return summaryApi
            .getOrderedInvestInstruments(
                type = type,
                query = query,
                skip = skip,
                limit = limit,
                tickers = tickers
            ).mapToAiPagedData()
    }

    fun getByTickers(tickers: List<String>): Single<List<InvestInstrument>> {
        // No paging mapping is applied: the service already yields a plain list of instruments for
        // the given tickers.
        return summaryApi
            .getInvestInstrumentsByTickers(tickers)
    }

    fun search(
        type: String,
        query: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<InvestInstrument>> {
        return summaryApi
            .getInvestInstruments(type, query, skip, limit)
            .mapToAiPagedData()
    }
}
