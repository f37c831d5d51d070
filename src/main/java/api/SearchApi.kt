/*
 * Retrofit calls for a /search endpoint that return raw bodies for callers to parse; offset and
 * limit map to start and num.
 */
package api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    /**
     * mobileQuery and imageType are sent unchanged as source and tbm.
     */
    @GET("/search")
    fun searchWeb(
        @Query("q") query: String,
        @Query("start") offset: Int,
        @Query("num") limit: Int,
        @Query("source") mobileQuery: String,
        @Query("tbm") imageType: String,
    ): Single<ResponseBody>

    @GET("/search")
    fun searchWebSimple(
        @Query("q") q: String,
        @Query("start") start: Int,
        @Query("num") limit: Int,
    ): Single<ResponseBody>
}
