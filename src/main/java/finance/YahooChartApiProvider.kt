/*
 * Builds the crumb API's Retrofit client on the shared Yahoo OkHttp builder, so its calls carry
 * the Yahoo cookie jar and crumb interceptor.
 */
package finance

import com.bravebex.evry.remote.interceptors.CrumbInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The crumb comes back as plain text, so this client reads bodies as strings.
 */
class YahooChartApiProvider(
    cookieJar: YahooCookieJar,
    crumbInterceptor: CrumbInterceptor,
) : YahooRetrofitClient(cookieJar, crumbInterceptor) {

    /**
     * The base URL passes through resolveBaseUrl first, and calls return RxJava 2 types.
     */
    fun createApi(baseUrl: String): YahooCrumbApi = Retrofit.Builder()
        .baseUrl(resolveBaseUrl(baseUrl))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(getOkHttpBuilder().build())
        .build()
        .create(YahooCrumbApi::class.java)
}
