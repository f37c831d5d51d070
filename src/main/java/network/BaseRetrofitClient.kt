package network

import com.bravebex.evry.remote.interceptors.AcceptLanguageHeaderInterceptor
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

open class BaseRetrofitClient {
    private val gson = Gson()
    private val defaultBuilder = createDefaultBuilder()

    open fun getGson(): Gson = gson
    /**
     * Each call returns a new builder, so subclasses can add interceptors without touching
     * defaultBuilder.
     */
    protected fun createDefaultBuilder(): OkHttpClient.Builder = OkHttpClient.Builder().apply {
        readTimeout(60, TimeUnit.SECONDS)
        connectTimeout(60, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)
        addInterceptor(AcceptLanguageHeaderInterceptor())
    }

    protected fun getDefaultBuilder() = defaultBuilder

    /**
     * getGson is open, so a subclass's Gson drives the converter; each call builds a new
     * OkHttpClient.
     */
    fun getDefaultRxRetrofit(baseUrl: String, builder: OkHttpClient.Builder = defaultBuilder): Retrofit =
        Retrofit.Builder()
            .baseUrl(resolveBaseUrl(baseUrl))
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(builder.build())
            .build()

    companion object {
        /**
         * The one setting that points every client at another server, such as the replacement in
         * stubs/ on this machine: e.g. -Dbravebex.server=http://127.0.0.1:8080/. Unset, the code's
         * hosts stay.
         */
        const val SERVER_PROPERTY = "bravebex.server"

        /**
         * Keeps the base URL's path and swaps its scheme, host and port for the setting's.
         */
        fun resolveBaseUrl(baseUrl: String): String {
            val server = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull() ?: return baseUrl
            return baseUrl.toHttpUrl().newBuilder()
                .scheme(server.scheme).host(server.host).port(server.port)
                .build().toString()
        }
    }
}
