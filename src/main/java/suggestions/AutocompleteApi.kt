/*
 * Fetches suggestions for q in locale kl; the leading slash resolves /ac from the host root, not
 * the base URL path.
 */
package suggestions

import com.bravebex.evry.model.data.SuggestionsListWrapper
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AutocompleteApi {
    @GET("/ac")
    fun getSuggestions(
        @Query("q") query: String,
        @Query("kl") locale: String,
    ): Single<SuggestionsListWrapper>
}
