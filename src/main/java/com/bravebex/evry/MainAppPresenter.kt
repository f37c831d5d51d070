/*
 * Wires up the application's process-wide services at startup, all driven by one call to
 * initialize(). The steps run in a fixed order on the calling thread: ad mediation, logging,
 * network client identity, activity lifecycle callbacks, the security provider, Firebase and
 * Crashlytics, the mapper registry, remote config, the Picasso image loader, analytics and
 * background resource loading. Three steps (ad-block refresh, provider install, Crashlytics
 * toggle) each start their own thread, so they may still be running when initialize returns. Most
 * results land in shared singletons such as FdLog, NetworkConfig, MapperRegistry, Picasso and
 * DelegatingActionTracker rather than in this object. A second initialize call would throw in
 * Picasso.setSingletonInstance.
 */
package com.bravebex.evry

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import ads.AdsMediationInteractor
import app.analytics.ActionTracker
import app.analytics.DelegatingActionTracker
import app.analytics.ScreenLifecycleTracker
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.bravebex.evry.extensions.getDrawableOrNull
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.events.UserEventAchievement
import com.bravebex.evry.model.data.events.UserEventComment
import com.bravebex.evry.model.data.events.UserEventCommentVote
import com.bravebex.evry.model.data.events.UserEventDeckStatusChange
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventFriendship
import com.bravebex.evry.model.data.events.UserEventMention
import com.bravebex.evry.model.data.events.UserEventReaction
import com.bravebex.evry.model.data.events.UserEventReply
import com.bravebex.evry.model.data.events.UserEventResourceWatch
import com.bravebex.evry.model.data.events.UserEventUnknown
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.BravebexSource
import com.bravebex.evry.model.data.source.RssSource
import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.data.source.UnspecifiedSource
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.local.entity.WidgetEntity
import com.bravebex.evry.model.mappers.MapperRegistry
import com.bravebex.evry.model.mappers.MapperRegistry.Converter
import com.bravebex.evry.model.mappers.sourceData.CrawlerSourceMapper
import com.bravebex.evry.model.mappers.sourceData.BravebexSourceMapper
import com.bravebex.evry.model.mappers.sourceData.RssSourceMapper
import com.bravebex.evry.model.mappers.sourceData.TopSourceCategoryMapper
import com.bravebex.evry.model.mappers.sourceData.UnspecifiedSourceMapper
import com.bravebex.evry.utils.AppIconRequestHandler
import com.bravebex.evry.utils.LocaleUtils
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.ImageUtils
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import app.crypto.Decryptor
import app.userevent.mapper.UserEventAchievementMapper
import app.userevent.mapper.UserEventCommentMapper
import app.userevent.mapper.UserEventCommentVoteMapper
import app.userevent.mapper.UserEventDeckStatusChangeMapper
import app.userevent.mapper.UserEventFollowerMapper
import app.userevent.mapper.UserEventFriendshipMapper
import app.userevent.mapper.UserEventMentionMapper
import app.userevent.mapper.UserEventReactionMapper
import app.userevent.mapper.UserEventReplyMapper
import app.userevent.mapper.UserEventResourceWatchMapper
import app.userevent.mapper.UserEventUnknownMapper
import io.reactivex.disposables.CompositeDisposable
import app.di.EnrichableLifecycleCallbacks
import app.constants.NetworkConfig
import app.resources.LoadResourcesJobExecutor
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import tracking.FlurryTracker
import tracking.ReportingMode
import app.widget.mapping.WidgetMapper
import java.util.Locale
import kotlin.concurrent.thread
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Holds the startup dependencies and applies them in initialize(). The context must be the MainApp
 * instance, because the application property casts it on first use.
 */
internal class MainAppPresenter(
        private val context: Context,
        private val schedulers: SchedulerProvider,
        private val tagReader: Decryptor,
        private val actionTracker: ActionTracker,
        private val remoteConfig: RemoteConfigFetcher,
        private val loadResourcesJobExecutor: LoadResourcesJobExecutor,
        private val searchEngineInteractor: SearchEngineInteractor,
        private val liteAuthBravebexInteractor: AuthSessionState,
        private val adsMediationInteractor: AdsMediationInteractor,
        private val adBlockInteractor: AdBlockInteractor
) {
    /**
     * Throws ClassCastException on first access if context is not a MainApp.
     * LazyThreadSafetyMode.NONE means no locking, so the first access has to come from a single
     * thread; initialize's synchronous steps meet that.
     */
    private val application by lazy(LazyThreadSafetyMode.NONE) { context as MainApp }
    /**
     * Built on first access, which happens in registerLifecycleCallbacks; it needs the application
     * instance, so it cannot be created in the constructor.
     */
    private val enrichableLifecycleCallbacks by lazy(LazyThreadSafetyMode.NONE) {
        EnrichableLifecycleCallbacks(application)
    }
    /**
     * Shares the same Decryptor that initLogger hands to FdLog, so screen tracking and logging
     * read tags the same way.
     */
    private val actionTrackingLifecycleCallbacks by lazy(LazyThreadSafetyMode.NONE) {
        ScreenLifecycleTracker(actionTracker, tagReader)
    }
    /**
     * Keeps the remote-config subscription so it can be disposed together with any later ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * A lambda rather than a value, so each image request that calls it reads the auth
     * interactor's token at that moment. A token obtained after startup is therefore used without
     * rebuilding the HTTP client.
     */
    private val onBravebexTokenListener = {
        liteAuthBravebexInteractor.getToken().toStringOrEmpty()
    }

    /**
     * Runs once per process. The order matters. Logging is configured before later steps log.
     * FirebaseApp is initialized before Crashlytics, Remote Config and Analytics are used.
     * Lifecycle callbacks are registered before any activity events they should see.
     */
    fun initialize() {
        // Ad SDK setup comes first, so its asynchronous initialization overlaps with the rest of
        // startup.
        initAppLovin()
        // Sets FdLog's tag reader before any later step calls FdLog with TAG.
        initLogger()
        // NetworkConfig.clientConfig is filled in before services and resource loading are started
        // further down.
        initClientConfig()
        initServices()
        registerLifecycleCallbacks()
        // Returns immediately; the provider installs on a background thread, so early requests may
        // run before it finishes.
        initSSLProvider()
        initFirebase()
        initFabric()
        initEventMappers()
        initRemoteConfig()
        // Must run before anything calls Picasso.get(). Otherwise Picasso creates a default
        // singleton, and setSingletonInstance then throws IllegalStateException.
        initImageLoader()
        initFirebaseAnalytics()
        initAnalyticsSdk()
        initPlaceholder()
        // Placed after the image loader and remote-config fetch have been set up, so scheduled
        // loading starts last among the service steps.
        startResourceLoading()
        initAdblockWebView()
        initEmptyHook()
    }

    /**
     * Refreshes ad-block subscriptions on a new thread, so initialize does not wait for it. A
     * failure there is not caught here and ends only that thread.
     */
    private fun initAdblockWebView() {
        thread {
            adBlockInteractor.refreshSubscriptions()
        }
    }

    /**
     * Selects MAX mediation before initializeSdk, so the SDK starts with that provider. Verbose
     * logging is turned off on the same settings object.
     */
    private fun initAppLovin() {
        val sdk = AppLovinSdk.getInstance(context)
        sdk.setMediationProvider(AppLovinMediationProvider.MAX)
        sdk.settings.setVerboseLogging(false)
        // The callback runs asynchronously once the SDK reports its configuration, so
        // adsMediationInteractor.onSdkInitialized can fire after initialize has returned.
        AppLovinSdk.initializeSdk(context) { configuration ->
            adsMediationInteractor.onSdkInitialized()
        }
    }

    /**
     * Configures the shared FdLog singleton that every other method in this class logs through.
     */
    private fun initLogger() {
        // Turns FdLog output off for the process. Whether the debug and error calls in this class
        // print anything depends on this flag.
        FdLog.setEnabled(false)
        // Passes decrypt as a function reference, so FdLog resolves tags through the same
        // Decryptor held by this presenter.
        FdLog.setTagReader(tagReader::decrypt)
    }

    /**
     * Records the device language as a Firebase user property, then connects the static
     * DelegatingActionTracker to the injected tracker.
     */
    private fun initFirebaseAnalytics() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        // Locale.getDefault().language is the lowercase language code of the default locale, for
        // example "en" for an English locale, not a full tag like "en_US".
        firebaseAnalytics.setUserProperty("language", Locale.getDefault().language)
        FdLog.debug(TAG, "User language: ${Locale.getDefault().language}")

        // A failure in setDelegate is logged rather than rethrown, so the remaining startup steps
        // still run.
        try {
            DelegatingActionTracker.setDelegate(actionTracker)
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
    }

    /**
     * Sets up the default FirebaseApp that Crashlytics, Analytics and the remote-config fetch rely
     * on later in initialize.
     */
    private fun initFirebase() {
        FirebaseApp.initializeApp(application)
    }

    /**
     * Builds one OkHttp client for image downloads, wraps it in a Picasso instance and installs
     * that instance as the process-wide singleton.
     */
    private fun initImageLoader() {
        // The interceptor is followed by a disk cache in application.cacheDir of 200L * 1024L *
        // 1024L = 209,715,200 bytes (200 MiB). The Long literals match Cache's Long size
        // parameter.
        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    // Only requests to the own API host get the bearer token
                    chain.proceed(
                            if (chain.request().url.host == UrlUtils.getHost("https://api.service.example", true)) {
                                // Matching host: the request is rebuilt with the Authorization
                                // header. The header's value is fetched through
                                // onBravebexTokenListener on each call.
                                chain.request()
                                        .newBuilder()
                                        .header("Authorization", "Bearer ${onBravebexTokenListener()}")
                                        .build()
                            } else {
                                // Any other host gets the request unchanged, so the token is never
                                // sent to image CDNs or third parties.
                                chain.request()
                            }
                    )
                }.cache(
                        Cache(
                                application.cacheDir,
                                200L * 1024L * 1024L
                        )
                )
                .build()

        // The Picasso instance combines an in-memory LRU cache, an optional app-icon request
        // handler and the OkHttp downloader above. Every load failure goes to onImageLoadError.
        val native = Picasso
                .Builder(application)
                .apply {
                    // The memory cache size comes from ImageUtils for this application. It is
                    // separate from the 200 MiB disk cache held by OkHttp.
                    memoryCache(LruCache(ImageUtils.getImageCacheSize(application)))
                    // The app-icon handler is added only when the placeholder drawable resolves.
                    // If getDrawableOrNull yields null, Picasso is built without that handler and
                    // icon URIs are not specially handled.
                    application.getDrawableOrNull(R.drawable.ic_launcher_icon_placeholder)?.toBitmap()?.let { bitmap ->
                        addRequestHandler(AppIconRequestHandler(application.packageManager, bitmap))
                    }
                }
                .downloader(
                        OkHttp3Downloader(okHttpClient)
                )
                .listener { picasso: Picasso, uri: Uri?, exception: Exception ->
                    onImageLoadError(
                            picasso,
                            uri,
                            exception
                    )
                }
                .build()

        // Installs the global instance. Picasso allows this once per process, so calling
        // initImageLoader a second time throws.
        Picasso.setSingletonInstance(native)
    }

    /**
     * Logs the failing URI and exception. Picasso's own error placeholder handling for the request
     * is unaffected.
     */
    private fun onImageLoadError(picasso: Picasso, uri: Uri?, exception: Exception) {
        FdLog.error(TAG, "error loading img: $uri, exception: $exception")
    }

    /**
     * Starts one remote-config fetch. Success and failure are both only logged, so startup never
     * waits on it or fails because of it.
     */
    private fun initRemoteConfig() {
        // The subscription is added to disposables so it can be cancelled along with the
        // presenter's other subscriptions.
        disposables.add(
                remoteConfig.fetch(false)
                        .withDefaults(schedulers)
                        .subscribe(
                                {
                                    logRemoteConfigFetched()
                                },
                                {
                                    FdLog.debugWithThrowable(TAG, "RemoteConfig fetching was failed", it)
                                }
                        )
        )
    }

    private fun logRemoteConfigFetched() {
        FdLog.debug(TAG, "RemoteConfig was fetched")
    }

    /**
     * ProviderInstaller.installIfNeeded blocks while it updates the security provider through
     * Google Play services, so it runs on a separate thread.
     */
    private fun initSSLProvider() {
        thread {
            try {
                // Any exception, including the Play services repairable and not-available errors,
                // is reported through FdLog and leaves the default provider in place.
                ProviderInstaller.installIfNeeded(application)
            } catch (e: Exception) {
                FdLog.reportThrowable(e)
            }
        }
    }

    /**
     * Publishes the client identity that NetworkConfig exposes: a name, a version string, a
     * request domain from the device country, and a system label.
     */
    private fun initClientConfig() {
        // The name is "android/" followed by the package name, so different application IDs report
        // different client names.
        val clientName = "android/" + application.packageName
        val clientVersion = "5.57.6"
        // Resources.getSystem() gives system-wide resources without the app's own configuration,
        // so the country reflects the device setting rather than any per-app locale override.
        val clientReqDomain = LocaleUtils.getCountry(Resources.getSystem())
        val system = "main_app"

        // Replaces the global NetworkClientPropertiesContainer in one assignment, so readers see
        // either the old container or the new one, never a mix.
        NetworkConfig.clientConfig =
                NetworkConfig.NetworkClientPropertiesContainer(clientName, clientVersion, clientReqDomain, system)
    }

    /**
     * MapperRegistry.converters maps a source class to an inner map of target class to Converter.
     * Each mapper instance is registered in both directions, so one object serves toEntity and
     * toModel. getOrPut creates an inner map on first use, and a second put for the same pair
     * replaces the earlier converter. The entity keys end up shared: UserEventEntity gets eleven
     * targets and SourceEntity gets four. The caller therefore picks the model by target class,
     * not by anything in the entity. Adding an event or source type needs both registrations.
     */
    private fun initEventMappers() {
        // Fills the global registry on the calling thread. Conversions looked up before this point
        // find no entry. Example lookup:
        // converters[UserEventEntity::class.java][UserEventReply::class.java] yields the converter
        // that calls userEventReplyMapper.toModel.
        with(MapperRegistry.converters) {
            // Events
            val userEventCommentMapper = UserEventCommentMapper()
            // This is the first getOrPut for UserEventComment, so it creates that class's inner
            // map. The converter casts its input, and passing any other type throws
            // ClassCastException.
            this
                    .getOrPut(UserEventComment::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventCommentMapper.toEntity(
                                            value as UserEventComment
                                    )
                                }
                            }
                    )
            // This first UserEventEntity getOrPut creates the shared inner map. Every later
            // UserEventEntity registration reuses it and adds another target class.
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventComment::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventCommentMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            val userEventReplyMapper = UserEventReplyMapper()
            this
                    .getOrPut(UserEventReply::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventReplyMapper.toEntity(
                                            value as UserEventReply
                                    )
                                }
                            }
                    )
            // A second registration into the same UserEventEntity map, under a different target
            // key, so nothing earlier is replaced.
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventReply::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventReplyMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            val userEventCommentVoteMapper = UserEventCommentVoteMapper()
            this
                    .getOrPut(UserEventCommentVote::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventCommentVoteMapper.toEntity(
                                            value as UserEventCommentVote
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventCommentVote::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventCommentVoteMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            val userEventFriendshipMapper = UserEventFriendshipMapper()
            this
                    .getOrPut(UserEventFriendship::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventFriendshipMapper.toEntity(
                                            value as UserEventFriendship
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventFriendship::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventFriendshipMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            val userEventUnknownMapper = UserEventUnknownMapper()
            this
                    .getOrPut(UserEventUnknown::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventUnknownMapper.toEntity(
                                            value as UserEventUnknown
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventUnknown::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventUnknownMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            val userEventMentionMapper = UserEventMentionMapper()
            this
                    .getOrPut(UserEventMention::class.java, { HashMap() })
                    .put(UserEventEntity::class.java, object : Converter {
                        override fun convert(value: Any): Any {
                            return userEventMentionMapper.toEntity(
                                    value as UserEventMention
                            )
                        }
                    })
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(UserEventMention::class.java, object : Converter {
                        override fun convert(value: Any): Any {
                            return userEventMentionMapper.toModel(
                                    value as UserEventEntity
                            )
                        }
                    })

            val userEventAchievementMapper = UserEventAchievementMapper()
            this
                    .getOrPut(UserEventAchievement::class.java, { HashMap() })
                    .put(UserEventEntity::class.java, object : Converter {
                        override fun convert(value: Any): Any {
                            return userEventAchievementMapper.toEntity(
                                    value as UserEventAchievement
                            )
                        }
                    })
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(UserEventAchievement::class.java, object : Converter {
                        override fun convert(value: Any): Any {
                            return userEventAchievementMapper.toModel(
                                    value as UserEventEntity
                            )
                        }
                    })

            val userEventDeckStatusChangeMapper = UserEventDeckStatusChangeMapper()
            this
                    .getOrPut(UserEventDeckStatusChange::class.java, { HashMap() })
                    .put(UserEventEntity::class.java, object : Converter {
                        override fun convert(value: Any): Any {
                            return userEventDeckStatusChangeMapper.toEntity(
                                    value as UserEventDeckStatusChange
                            )
                        }
                    })
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(UserEventDeckStatusChange::class.java, object : Converter {
                        override fun convert(value: Any): Any {
                            return userEventDeckStatusChangeMapper.toModel(
                                    value as UserEventEntity
                            )
                        }
                    })

            val userEventFollowerMapper = UserEventFollowerMapper()
            this
                    .getOrPut(UserEventFollower::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventFollowerMapper.toEntity(
                                            value as UserEventFollower
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventFollower::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventFollowerMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            val userEventReactionMapper = UserEventReactionMapper()
            this
                    .getOrPut(UserEventReaction::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventReactionMapper.toEntity(
                                            value as UserEventReaction
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventReaction::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventReactionMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            val userEventResourceWatchMapper = UserEventResourceWatchMapper()
            this
                    .getOrPut(UserEventResourceWatch::class.java, { HashMap() })
                    .put(
                            UserEventEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventResourceWatchMapper.toEntity(
                                            value as UserEventResourceWatch
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(UserEventEntity::class.java, { HashMap() })
                    .put(
                            UserEventResourceWatch::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return userEventResourceWatchMapper.toModel(
                                            value as UserEventEntity
                                    )
                                }
                            }
                    )

            // Sources
            val crawlerSourceMapper = CrawlerSourceMapper()
            // Source models follow the same two-way scheme. Each source mapper instance backs one
            // converter in each direction.
            this
                    .getOrPut(CrawlerSource::class.java, { HashMap() })
                    .put(SourceEntity::class.java, object : Converter {

                        override fun convert(value: Any): Any {
                            return crawlerSourceMapper.toEntity(
                                    value as CrawlerSource
                            )
                        }
                    })
            // This is the first getOrPut for SourceEntity, so it creates the inner map. The
            // registrations after it for the other source types add entries to the same map.
            this
                    .getOrPut(SourceEntity::class.java, { HashMap() })
                    .put(
                            CrawlerSource::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return crawlerSourceMapper.toModel(
                                            value as SourceEntity
                                    )
                                }
                            }
                    )

            val bravebexSourceMapper = BravebexSourceMapper()
            this
                    .getOrPut(BravebexSource::class.java, { HashMap() })
                    .put(
                            SourceEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return bravebexSourceMapper.toEntity(
                                            value as BravebexSource
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(SourceEntity::class.java, { HashMap() })
                    .put(
                            BravebexSource::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return bravebexSourceMapper.toModel(
                                            value as SourceEntity
                                    )
                                }
                            }
                    )

            val rssSourceMapper = RssSourceMapper()
            this
                    .getOrPut(RssSource::class.java, { HashMap() })
                    .put(
                            SourceEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return rssSourceMapper.toEntity(
                                            value as RssSource
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(SourceEntity::class.java, { HashMap() })
                    .put(
                            RssSource::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return rssSourceMapper.toModel(
                                            value as SourceEntity
                                    )
                                }
                            }
                    )

            val unspecifiedSourceMapper = UnspecifiedSourceMapper()
            this
                    .getOrPut(UnspecifiedSource::class.java, { HashMap() })
                    .put(
                            SourceEntity::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return unspecifiedSourceMapper.toEntity(
                                            value as UnspecifiedSource
                                    )
                                }
                            }
                    )
            this
                    .getOrPut(SourceEntity::class.java, { HashMap() })
                    .put(
                            UnspecifiedSource::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return unspecifiedSourceMapper.toModel(
                                            value as SourceEntity
                                    )
                                }
                            }
                    )

            // The top-source category model maps to a List of rows rather than a single entity.
            // Its entity-side key is therefore List::class.java.
            val topSourceCategoryMapper = TopSourceCategoryMapper()
            this
                    .getOrPut(TopSourceCategory::class.java, { HashMap() })
                    .put(List::class.java, object : Converter {

                        override fun convert(value: Any): Any {
                            return topSourceCategoryMapper.toEntity(
                                    value as TopSourceCategory
                            )
                        }
                    })
            // The key is the raw List class, and generics are erased at runtime. The cast to
            // List<TopSourceWithCategoryEntity> checks only that the value is a List, so a list holding other
            // element types fails later, inside toModel, not here.
            this
                    .getOrPut(List::class.java, { HashMap() })
                    .put(
                            TopSourceCategory::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return topSourceCategoryMapper.toModel(
                                            value as List<TopSourceWithCategoryEntity>
                                    )
                                }
                            }
                    )

            // Widgets
            val widgetMapper = WidgetMapper()
            // A FeedDeck is stored as a WidgetEntity. One WidgetMapper instance serves both
            // directions, just like the event and source mappers.
            this
                    .getOrPut(FeedDeck::class.java, { HashMap() })
                    .put(WidgetEntity::class.java, object : Converter {

                        override fun convert(value: Any): Any {
                            return widgetMapper.toEntity(
                                    value as FeedDeck
                            )
                        }
                    })
            this
                    .getOrPut(WidgetEntity::class.java, { HashMap() })
                    .put(
                            FeedDeck::class.java,
                            object : Converter {
                                override fun convert(value: Any): Any {
                                    return widgetMapper.toModel(
                                            value as WidgetEntity
                                    )
                                }
                            }
                    )
        }
    }

    /**
     * Turns Crashlytics collection on from a background thread. Crashes that happen before that
     * thread runs are still subject to the earlier collection setting.
     */
    private fun initFabric() {
        // FirebaseCrashlytics.getInstance() depends on the default FirebaseApp, which initFirebase
        // sets up earlier in initialize.
        thread {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
    }

    // Intentionally empty.
    private fun initPlaceholder() {}

    // Intentionally empty.
    private fun initEmptyHook() {}

    /**
     * Builds and starts the analytics tracker with the application context and the key from the
     * companion object. The builder result is not kept, so the SDK is reached afterwards only
     * through its own static state.
     */
    private fun initAnalyticsSdk() {
        // Enables SDK logging, capture of uncaught exceptions and full reporting mode. The log
        // level is passed as the literal 2.
        FlurryTracker.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withLogLevel(2)
                .withReportingMode(ReportingMode.ALL)
                .build(context, ANALYTICS_API_KEY)
    }

    /**
     * Reads defaultEngine and discards the value. Any effect of this step comes from that
     * property's getter running during startup.
     */
    private fun initServices() {
        application.apply {
            searchEngineInteractor.defaultEngine
        }
    }

    /**
     * Hands resource loading to the job executor. How and when the load runs is up to
     * scheduleLoadResources, not this presenter.
     */
    private fun startResourceLoading() {
        loadResourcesJobExecutor.scheduleLoadResources()
    }

    /**
     * Both callback objects are created lazily here, on first access. Android invokes registered
     * activity lifecycle callbacks in the order they were registered.
     */
    private fun registerLifecycleCallbacks() {
        application.apply {
            // Registered first, so for each activity event the enrichment callback runs before
            // action tracking.
            registerActivityLifecycleCallbacks(enrichableLifecycleCallbacks)
            // Registering a second time would make the tracker see every activity event twice, so
            // this method must run only once.
            registerActivityLifecycleCallbacks(actionTrackingLifecycleCallbacks)
        }
    }

    /**
     * TAG labels all FdLog output from this class. The key constant is passed only to the
     * analytics builder.
     */
    companion object {
        private const val TAG = "MainAppPresenter"
        private const val ANALYTICS_API_KEY = "YOUR_ANALYTICS_API_KEY"
    }
}
