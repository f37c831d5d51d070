/*
 * Retrofit endpoint that returns the crumb as a full Response of String.
 */
package finance

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface YahooCrumbApi {
    @GET("v1/test/getcrumb")
    fun getCrumb(): Single<Response<String>>
}
