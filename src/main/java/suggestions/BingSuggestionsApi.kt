/*
 * Fetches suggestions for query q and market mkt; the leading slash drops any path in the base
 * URL.
 */
package suggestions

import com.bravebex.evry.model.data.SuggestionsListWrapper
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface BingSuggestionsApi {
    @GET("/osjson.aspx")
    fun getSuggestions(
        @Query("q") query: String,
        @Query("mkt") locale: String,
    ): Single<SuggestionsListWrapper>
}
