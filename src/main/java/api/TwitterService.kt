/*
 * Declares Retrofit calls for posting a status and for the request-token and access-token steps of
 * an OAuth exchange. Callers build the Authorization header for each call and parse the raw
 * ResponseBody themselves.
 */
package api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TwitterService {
    /**
     * The status text travels as a query parameter, not in a request body.
     */
    @POST("/1.1/statuses/update.json")
    fun updateStatus(
        @Header("Authorization") header: String,
        @Query("status") message: String
    ): Single<ResponseBody>

    @POST("/oauth/request_token")
    fun requestToken(@Header("Authorization") header: String): Single<ResponseBody>

    @GET("/oauth/access_token")
    fun getAccessToken(@Header("Authorization") header: String): Single<ResponseBody>
}
