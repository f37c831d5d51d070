/*
 * Registers app-wide infrastructure objects with the lightsaber graph, mostly built from the
 * Context passed to the constructor. The a override pairs each bound type with a factory built
 * from this module and the binder, and each @Provide method creates the instance for its type.
 * Providers get their dependencies through parameters, forming one chain: the two location clients
 * feed LastLocationSource, which with UserActivityRepository feeds AdOfferRepository, which with
 * EventLogger feeds MaxBannersMediationInteractor. Every provider except provideTimeProvider is
 * @Singleton, so those singletons keep the constructor Context for as long as they live.
 */
package com.bravebex.evry.di.modules

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import app.analytics.EventLogger
import app.analytics.AdOfferRepository
import app.analytics.DateNowProvider
import app.analytics.ActionTracker
import app.analytics.FirebaseActionTracker
import app.background.ContextReceiverRegistrar
import app.background.BravebexWorkerFactory
import app.background.ReceiverRegistrar
import app.crypto.Decryptor
import app.prefs.PreferencesProvider
import app.resources.LoadResourcesJobExecutor
import app.resources.LoadResourcesScheduler
import com.bravebex.evry.extensions.getPreferences
import com.bravebex.evry.interactions.system.LocationRepository
import com.bravebex.evry.utils.TagReader
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.money.mediation.banners.MaxBannersMediationInteractor
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import javax.inject.Singleton
import location.LastLocationSource
import useractivity.OfferActivityTracker
import useractivity.UserActivityRepository

@Module
class ApplicationInfrastructureModule(
    private val context: Context
) : a_2 {

    override fun a(binder: c_2) {
        binder.i(Resources::class.java, i_2(ResourcesFactory(this, binder)))
        binder.i(ReceiverRegistrar::class.java, i_2(DeviceInfoFactory(this, binder)))
        binder.i(AssetManager::class.java, i_2(AssetManagerFactory(this, binder)))
        binder.i(BravebexWorkerFactory::class.java, i_2(DeviceFactoryFactory(this, binder)))
        binder.i(ContentResolver::class.java, i_2(ContentResolverFactory(this, binder)))
        binder.i(LoadResourcesJobExecutor::class.java, i_2(ConfigStoreFactory(this, binder)))
        binder.i(PreferencesProvider::class.java, i_2(PreferencesProviderFactory(this, binder)))
        binder.i(Decryptor::class.java, i_2(TagReaderFactory(this, binder)))
        binder.i(ActionTracker::class.java, i_2(ActionTrackerFactory(this, binder)))
        binder.i(EventLogger::class.java, i_2(EventLoggerFactory(this, binder)))
        binder.i(FusedLocationProviderClient::class.java, i_2(FusedLocationClientFactory(this, binder)))
        binder.i(SettingsClient::class.java, i_2(SettingsClientFactory(this, binder)))
        binder.i(LastLocationSource::class.java, i_2(LocationServiceFactory(this, binder)))
        // This is the only entry passed without i_2, and its provider is the only one not marked
        // @Singleton.
        binder.i(CurrentTimeProvider::class.java, TimeProviderFactory(this, binder))
        binder.i(MaxBannersMediationInteractor::class.java, i_2(MaxBannersMediationInteractorFactory(this, binder)))
        binder.i(AdOfferRepository::class.java, i_2(AdOfferRepositoryFactory(this, binder)))
        binder.i(DateNowProvider::class.java, i_2(SystemClockFactory(this, binder)))
    }

    @Provide
    @Singleton
    fun provideResources(): Resources = context.getResources()

    @Provide
    @Singleton
    fun provideDeviceInfo(): ReceiverRegistrar = ContextReceiverRegistrar(context)

    @Provide
    @Singleton
    fun getAssetManager(): AssetManager = context.getAssets()

    @Provide
    @Singleton
    fun provideDeviceFactory(): BravebexWorkerFactory = BravebexWorkerFactory()

    @Provide
    @Singleton
    fun provideContentResolver(): ContentResolver = context.getContentResolver()

    @Provide
    @Singleton
    fun provideConfigStore(remoteConfigFetcher: RemoteConfigFetcher): LoadResourcesJobExecutor = LoadResourcesScheduler(context, remoteConfigFetcher)

    @Provide
    @Singleton
    fun getSharedPreferences(): PreferencesProvider = object : PreferencesProvider {
        // lazy defers context.getPreferences() until the first get() call, and every later call
        // returns that same instance; Kotlin's default lazy is synchronized, so concurrent first
        // calls still build it once.
        private val sharedPreferences: SharedPreferences by lazy {
            context.getPreferences()
        }

        override fun get(): SharedPreferences = sharedPreferences
    }

    @Provide
    @Singleton
    fun provideTagReader(): Decryptor = TagReader()

    @Provide
    @Singleton
    fun provideStorage(tagReader: Decryptor): ActionTracker = FirebaseActionTracker(context, tagReader)

    @Provide
    @Singleton
    fun provideAdTracker(tagReader: Decryptor): EventLogger = FirebaseActionTracker(context, tagReader)

    @Provide
    @Singleton
    fun provideFusedLocationClient(): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    @Provide
    @Singleton
    fun provideSettingsClient(): SettingsClient = LocationServices.getSettingsClient(context)

    @Provide
    @Singleton
    fun provideLocationRepository(
        fusedLocationProviderClient: FusedLocationProviderClient,
        locationSettingsClient: SettingsClient
    ): LastLocationSource = LocationRepository(fusedLocationProviderClient, locationSettingsClient)

    @Provide
    fun provideTimeProvider(): CurrentTimeProvider = CurrentTimeProvider { System.currentTimeMillis() }

    @Provide
    @Singleton
    fun provideBannersInteractor(
        userActivitiesInteractor: AdOfferRepository,
        adActionTracker: EventLogger
    ): com.bravebex.money.mediation.banners.MaxBannersMediationInteractor = com.bravebex.money.mediation.banners.MaxBannersMediationInteractor(userActivitiesInteractor, adActionTracker)

    /**
     * Needs LastLocationSource, which is bound to LocationRepository over the two location
     * clients provided here.
     */
    @Provide
    @Singleton
    fun provideUserActivitiesInteractor(
        userActivityRepository: UserActivityRepository,
        locationRepository: LastLocationSource
    ): AdOfferRepository = OfferActivityTracker(userActivityRepository, locationRepository)

    @Provide
    @Singleton
    fun provideActivityTracker(): DateNowProvider = DateNowProvider()
}
