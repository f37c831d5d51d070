/*
 * Fetches the most-active page as a Jsoup Document inside a Retrofit Response.
 */
package finance

import io.reactivex.Single
import org.jsoup.nodes.Document
import retrofit2.Response
import retrofit2.http.GET

interface YahooMostActiveApi {
    @GET("most-active")
    fun getMostActive(): Single<Response<Document>>
}
