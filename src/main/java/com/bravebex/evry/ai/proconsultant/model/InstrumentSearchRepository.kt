/*
 * Wraps InvestInstrumentRepository for instrument search, and each method forwards its arguments
 * unchanged and returns the Single it gets back. The ID and ticker searches turn any error into an
 * empty page, while search and getByTickers let errors reach the subscriber.
 */
package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.model.local.entity.InvestInstrument
import io.reactivex.Single
import paging.PagedData

class InstrumentSearchRepository(
    private val repository: InvestInstrumentRepository
) {
    fun searchByIds(
        type: String,
        query: String,
        skip: Int,
        limit: Int,
        ids: List<String>
    ): Single<PagedData<InvestInstrument>> {
        // onErrorReturnItem replaces any upstream error with a successful PagedData(0,
        // emptyList()), so to a caller a failed request looks the same as a search that matched
        // nothing.
        return repository
            .searchInstrumentsByIds(type, query, skip, limit, ids)
            .onErrorReturnItem(PagedData(0, emptyList()))
    }

    fun searchByTickers(
        type: String,
        query: String,
        skip: Int,
        limit: Int,
        tickers: List<String>
    ): Single<PagedData<InvestInstrument>> {
        return repository
            .searchInstrumentsByTickers(type, query, skip, limit, tickers)
            .onErrorReturnItem(PagedData(0, emptyList()))
    }

    fun search(
        type: String,
        query: String,
        skip: Int,
        limit: Int
    ): Single<PagedData<InvestInstrument>> {
        return repository
            .searchInstruments(type, query, skip, limit)
    }

    fun getByTickers(tickers: List<String>): Single<List<InvestInstrument>> {
        return repository.loadInstrumentsByTickers(tickers)
    }
}
