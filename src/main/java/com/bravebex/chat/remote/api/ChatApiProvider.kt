/*
 * Supplies the chat API on demand. Each get() builds a Retrofit instance from the configured base
 * URL, a Gson converter that can deserialize MessageData, the project's call adapter and an OkHttp
 * client. That client comes from one shared builder that carries the timeouts, default headers and
 * token authorization.
 */
package com.bravebex.chat.remote.api

import com.bravebex.evry.remote.interceptors.AuthorizationInterceptor as TokenInterceptor
import calladapter.RetrofitCallAdapters
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource as AccessTokenHolder
import com.bravebex.chat.model.remote.data.MessageData
import com.bravebex.chat.model.remote.data.MessageDataDeserializer
import com.google.gson.GsonBuilder
import config.ChatConfigsProvider
import converter.OkHttpFactory
import javax.inject.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import com.bravebex.evry.remote.interceptors.DefaultHeadersInterceptor as RequestInterceptor
import retrofit2.Retrofit

internal class ChatApiProvider(
    private val accessTokenHolder: AccessTokenHolder,
    private val chatConfigsProvider: ChatConfigsProvider,
) : Provider<ChatApi> {
    /**
     * Created on the first get() and reused after that. Every get() calls build() on it, so each
     * returned ChatApi gets its own OkHttpClient with the same settings. Writes may take 60
     * seconds before timing out, reads and connects 30.
     */
    private val clientBuilder by lazy {
        with(OkHttpClient.Builder()) {
            readTimeout(30, TimeUnit.SECONDS)
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(RequestInterceptor())
            // As a network interceptor, it runs for each request actually sent over the network,
            // including redirect follow-ups, rather than once per call.
            addNetworkInterceptor(TokenInterceptor(accessTokenHolder))
            this
        }
    }
    private val gson = GsonBuilder()
        .registerTypeAdapter(
            MessageData::class.java,
            MessageDataDeserializer(),
        )
        .create()

    /**
     * The base URL is read on every call, so a changed config applies only to instances obtained
     * afterwards.
     */
    override fun get(): ChatApi {
        return Retrofit.Builder()
            .baseUrl(chatConfigsProvider.baseUrl)
            .addConverterFactory(OkHttpFactory.gsonConverterFactory(gson))
            .addCallAdapterFactory(RetrofitCallAdapters.factory())
            .client(clientBuilder.build())
            .build()
            .create(ChatApi::class.java)
    }

    companion object
}
