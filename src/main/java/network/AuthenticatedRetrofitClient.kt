/*
 * Configures the Gson instance and OkHttp builder for authenticated calls. Construction builds
 * Gson with four polymorphic factories, each reading a "type" field, plus custom adapters for
 * comments, user profiles and feeds. It then adds auth and header interceptors to an OkHttp
 * builder that starts from BaseRetrofitClient's defaults of 60-second timeouts and an
 * Accept-Language interceptor. Callers take that builder from getOkHttpBuilder and pass it to
 * getDefaultRxRetrofit. getDefaultRxRetrofit reads getGson, so a Retrofit built that way gets both
 * its parsing and its headers from this instance.
 */
package network

import com.bravebex.evry.remote.interceptors.WizeAuthInterceptor
import app.feed.Resource
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import com.bravebex.evry.interactions.social.widgets.WidgetType
import com.bravebex.evry.model.data.Feed
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.ResourceTypes
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.WidgetUnspecified
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.data.events.UserEventUnknown
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.data.source.UnspecifiedSource
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.serializer.CommentSerializerDeserializer
import com.bravebex.evry.model.serializer.FeedsDeserializer
import com.bravebex.evry.model.serializer.RuntimeTypeAdapterFactory
import com.bravebex.evry.model.serializer.UserProfileDeserializer
import com.bravebex.evry.remote.interceptors.AuthorizationInterceptor
import com.bravebex.evry.remote.interceptors.DefaultHeadersInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import okhttp3.OkHttpClient

class AuthenticatedRetrofitClient(
    authBravebexLocalDataSource: AuthBravebexLocalDataSource,
) : BaseRetrofitClient() {
    private val gson: Gson
    /**
     * This is a separate builder from the base class's defaultBuilder, so interceptors added here
     * never reach getDefaultBuilder. It must stay declared above init, which uses it.
     */
    private val okHttpBuilder: OkHttpClient.Builder = createDefaultBuilder()

    /**
     * Replaces the base class's plain Gson, so getDefaultRxRetrofit parses with the factories and
     * adapters registered below.
     */
    override fun getGson() = gson

    init {
        gson = GsonBuilder()
            .registerTypeAdapterFactory(createUserEventTypeFactory())
            .registerTypeAdapterFactory(createResourceTypeFactory())
            .registerTypeAdapterFactory(createWidgetTypeFactory())
            .registerTypeAdapterFactory(createSourceTypeFactory())
            .registerTypeAdapter(Comment::class.java, CommentSerializerDeserializer())
            .registerTypeAdapter(UserProfile::class.java, UserProfileDeserializer())
            .registerTypeAdapter(Feed::class.java, FeedsDeserializer())
            .create()

        // WizeAuthInterceptor is an application interceptor and runs after the Accept-Language one
        // from createDefaultBuilder. The next two are network interceptors, which OkHttp runs for
        // each network request, including redirects and retries.
        okHttpBuilder.addInterceptor(WizeAuthInterceptor())
        // Authorization comes from the local auth data source and is applied before
        // DefaultHeadersInterceptor in the network chain.
        okHttpBuilder.addNetworkInterceptor(AuthorizationInterceptor(authBravebexLocalDataSource))
        okHttpBuilder.addNetworkInterceptor(DefaultHeadersInterceptor())
    }

    /**
     * Hands out the same mutable builder, not a copy, so anything added to it affects every client
     * built from it later.
     */
    fun getOkHttpBuilder(): OkHttpClient.Builder {
        return okHttpBuilder
    }

    /**
     * Every ResourceTypes entry except UNKNOWN is registered under its key, so new entries are
     * picked up automatically. UnknownResource is registered instead through
     * registerDefaultSubtype, and this factory alone passes "typeData" rather than "data" as its
     * last argument.
     */
    private fun createResourceTypeFactory(): TypeAdapterFactory =
        RuntimeTypeAdapterFactory.of(Resource::class.java, "type", false, "typeData")
            .apply {
                ResourceTypes.entries.forEach {
                    if (it != ResourceTypes.UNKNOWN) {
                        registerSubtype(it.clazz, it.key)
                    }
                }
            }
            .registerDefaultSubtype(UnknownResource::class.java)

    /**
     * Unlike the other three factories, this one passes true as its third argument.
     */
    private fun createSourceTypeFactory(): TypeAdapterFactory =
        RuntimeTypeAdapterFactory.of(Source::class.java, "type", true, "data")
            .apply {
                SourceType.entries.forEach {
                    if (it != SourceType.UNSPECIFIED) {
                        registerSubtype(it.sourceClass, it.key)
                    }
                }
            }
            .registerDefaultSubtype(UnspecifiedSource::class.java)

    /**
     * Same pattern for UserEvent: UNKNOWN is skipped in the loop and UserEventUnknown is
     * registered as the default subtype.
     */
    private fun createUserEventTypeFactory(): TypeAdapterFactory =
        RuntimeTypeAdapterFactory.of(UserEvent::class.java, "type", false, "data")
            .apply {
                UserEventType.entries.forEach {
                    if (it != UserEventType.UNKNOWN) {
                        registerSubtype(it.clazz, it.key)
                    }
                }
            }
            .registerDefaultSubtype(UserEventUnknown::class.java)

    /**
     * FeedDeck subtypes come from each WidgetType's dataClass, with UNSPECIFIED left to
     * WidgetUnspecified.
     */
    private fun createWidgetTypeFactory(): TypeAdapterFactory =
        RuntimeTypeAdapterFactory.of(FeedDeck::class.java, "type", false, "data")
            .apply {
                WidgetType.entries.forEach {
                    if (it != WidgetType.UNSPECIFIED) {
                        registerSubtype(it.dataClass, it.key)
                    }
                }
            }
            .registerDefaultSubtype(WidgetUnspecified::class.java)
}
