package finance

import com.bravebex.evry.remote.interceptors.CrumbInterceptor
import network.BaseRetrofitClient
import okhttp3.OkHttpClient

/**
 * Base of the Yahoo clients: the shared cookie jar and the crumb on every request.
 */
open class YahooRetrofitClient(
    cookieJar: YahooCookieJar,
    crumbInterceptor: CrumbInterceptor,
) : BaseRetrofitClient() {
    private val okHttpBuilder: OkHttpClient.Builder = createDefaultBuilder()
        .cookieJar(cookieJar)
        .addInterceptor(crumbInterceptor)

    fun getOkHttpBuilder(): OkHttpClient.Builder = okHttpBuilder
}
