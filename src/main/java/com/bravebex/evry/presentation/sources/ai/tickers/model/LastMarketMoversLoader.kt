/*
 * Saves a page of ticker ratings locally, then emits that page's list.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model

import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import io.reactivex.Single

class LastMarketMoversLoader(private val repository: TickerRepository) : (AiPagedDataResponse<TickerRatingInfo>) -> Single<List<TickerRatingInfo>> {
    override fun invoke(pagedData: AiPagedDataResponse<TickerRatingInfo>): Single<List<TickerRatingInfo>> {
        val data = pagedData.data
        // andThen holds the list back until the save completes, and a failed save fails the
        // Single.
        return repository.localDataSource
            .saveTickerRatingsInfo(data)
            .andThen(data.toSingle())
    }
}
