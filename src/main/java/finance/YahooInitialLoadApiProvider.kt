/*
 * Creates the page API with the default Rx Retrofit setup over the Yahoo builder, sharing its
 * cookie jar and crumb.
 */
package finance

import com.bravebex.evry.remote.interceptors.CrumbInterceptor

class YahooInitialLoadApiProvider(
    cookieJar: YahooCookieJar,
    crumbInterceptor: CrumbInterceptor,
) : YahooRetrofitClient(cookieJar, crumbInterceptor) {

    fun getRxRetrofit(baseUrl: String): YahooInitialLoadApi =
        getDefaultRxRetrofit(baseUrl, getOkHttpBuilder()).create(YahooInitialLoadApi::class.java)
}
