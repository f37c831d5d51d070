/*
 * Fetches JSON quotes for a symbols string sent as one query parameter.
 */
package finance

import com.bravebex.evry.model.local.entity.YahooResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface YahooQuoteApi {
    @GET("v7/finance/quote?format=json")
    fun getQuote(
        @Query("symbols") symbols: String,
    ): Single<YahooResponse>
}
