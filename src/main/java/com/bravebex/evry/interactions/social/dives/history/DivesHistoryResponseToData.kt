/*
 * Turns a Retrofit dive history response into DivesHistoryData by reading the total count and the
 * earliest and latest timestamps from headers and pairing them with the body.
 */
package com.bravebex.evry.interactions.social.dives.history

import com.bravebex.evry.model.remote.v4.DivesHistoryData
import com.bravebex.evry.model.remote.v4.DivesHistoryResponseData
import paging.PagedDataObject
import retrofit2.Response

internal object DivesHistoryResponseToData :
    Function1<Response<DivesHistoryResponseData>, DivesHistoryData>{

    override fun invoke(r: Response<DivesHistoryResponseData>): DivesHistoryData {
        val headers = r.headers()
        // A missing count header gives 0, but a present non-numeric value makes toInt throw
        // NumberFormatException.
        val rowsSize = headers["X-Total-Count"]?.toInt() ?: 0
        PagedDataObject(
            rowsSize,
            r.body()
        )

        // Unlike the count, missing or unparsable timestamps fall back to 0 instead of throwing.
        val minTimestamp = headers["X-Earliest-Ts"]?.toLongOrNull() ?: 0L
        val maxTimestamp = headers["X-Latest-Ts"]?.toLongOrNull() ?: 0L

        // Both timestamps are multiplied by 1000, so a header of 1500 yields 1500000; a fallback 0
        // stays 0.
        return DivesHistoryData(
            minTimestamp * 1000,
            maxTimestamp * 1000,
            rowsSize,
            r.body()
        )
    }
}
