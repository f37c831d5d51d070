/*
 * Sets up Gson with a Subscription deserializer, and an OkHttp builder that adds
 * WizeAuthInterceptor, a bearer Authorization header and default headers. getChatOkHttpBuilder
 * hands that builder out for use with getDefaultRxRetrofit, which then parses with this Gson.
 */
package network

import com.bravebex.evry.ai.wizeuser.Subscription
import com.bravebex.evry.ai.wizeuser.WizeProfileLocalDataSource
import com.bravebex.evry.remote.interceptors.DefaultHeadersInterceptor
import com.bravebex.evry.remote.interceptors.SubscriptionDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bravebex.evry.remote.interceptors.WizeAuthInterceptor
import okhttp3.OkHttpClient

class WizeRetrofitClient(
    wizeProfileLocalDataSource: WizeProfileLocalDataSource,
) : BaseRetrofitClient() {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Subscription::class.java, SubscriptionDeserializer())
        .create()

    private val okHttpBuilder: OkHttpClient.Builder = createDefaultBuilder()

    override fun getGson(): Gson {
        return gson
    }

    init {
        okHttpBuilder.addInterceptor(WizeAuthInterceptor())
        // accessToken is read on every request rather than once at construction, so a changed
        // token is used at once. header() replaces any Authorization value already on the request.
        okHttpBuilder.addNetworkInterceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.header(
                "Authorization",
                "Bearer ${wizeProfileLocalDataSource.accessToken}"
            )
            chain.proceed(requestBuilder.build())
        }
        okHttpBuilder.addNetworkInterceptor(DefaultHeadersInterceptor())
    }

    /**
     * Returns the same mutable builder on every call.
     */
    fun getChatOkHttpBuilder(): OkHttpClient.Builder {
        return okHttpBuilder
    }
}
