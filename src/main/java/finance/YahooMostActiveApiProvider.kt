/*
 * Builds the most-active API on the shared Yahoo OkHttp builder, so these page requests carry the
 * same cookies and crumb as the other Yahoo clients.
 */
package finance

import com.bravebex.evry.presentation.home.ai.stocks.model.DocumentConverterFactory
import com.bravebex.evry.remote.interceptors.CrumbInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The most-active page is HTML, read into a jsoup Document.
 */
class YahooMostActiveApiProvider(
    cookieJar: YahooCookieJar,
    crumbInterceptor: CrumbInterceptor,
) : YahooRetrofitClient(cookieJar, crumbInterceptor) {

    /**
     * DocumentConverterFactory takes the place of the chart client's scalar converter. The base
     * URL still goes through resolveBaseUrl.
     */
    fun getRxRetrofit(baseUrl: String): YahooMostActiveApi = Retrofit.Builder()
        .baseUrl(resolveBaseUrl(baseUrl))
        .addConverterFactory(DocumentConverterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(getOkHttpBuilder().build())
        .build()
        .create(YahooMostActiveApi::class.java)
}
