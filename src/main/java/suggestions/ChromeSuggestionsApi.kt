/*
 * Fetches suggestions for query q and language hl; output=chrome is fixed in the path, and the
 * leading slash ignores any base URL path.
 */
package suggestions

import com.bravebex.evry.model.data.SuggestionsListWrapper
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ChromeSuggestionsApi {
    @GET("/complete/search?output=chrome")
    fun getSuggestions(
        @Query("q") query: String,
        @Query("hl") locale: String,
    ): Single<SuggestionsListWrapper>
}
