/*
 * Fetches arbitrary URLs: @Url replaces the base URL on each call.
 */
package api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Url

interface UrlFetchApi {
    @GET
    fun fetchUrl(@Url url: String): Single<Response<ResponseBody>>

    /**
     * HEAD yields only status and headers, hence Response<Void>.
     */
    @HEAD
    fun checkUrl(@Url url: String): Single<Response<Void>>

    @GET
    fun fetchRawUrl(@Url url: String): Single<ResponseBody>
}
