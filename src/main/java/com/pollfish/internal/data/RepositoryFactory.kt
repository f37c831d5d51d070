/*
 * Assembles repositories from data sources passed in once through inject. That call must come
 * before every provide call except provideFrameworkInfoRepository, since the others read lateinit
 * fields. Most repositories are created fresh on each call, but the device-specs repository is
 * built once and then reused. The context is held only weakly, so that repository can be created
 * only while the context is still reachable.
 */
package com.pollfish.internal.data

import android.content.Context
import com.pollfish.internal.data.advertising.AdvertisingIdProvider
import com.pollfish.internal.data.advertising.AdvertisingRepositoryImpl
import com.pollfish.internal.data.asset.AssetDataStore
import com.pollfish.internal.data.asset.AssetRepositoryImpl
import com.pollfish.internal.data.configuration.PollfishConfigurationDataStore
import com.pollfish.internal.data.configuration.PollfishConfigurationRepositoryImpl
import com.pollfish.internal.data.device.DeviceSpecsRepositoryImpl
import com.pollfish.internal.data.framework.FrameworkInfoRepositoryImpl
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.assets.AssetRepository
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import java.lang.ref.WeakReference

internal object RepositoryFactory {

    private lateinit var advertisingIdProvider: AdvertisingIdProvider
    private lateinit var assetApiDataSource: AssetDataStore
    private lateinit var assetLocalDataSource: AssetDataStore
    private lateinit var contextWeakReference: WeakReference<Context>
    private lateinit var pollfishConfigurationApiDataSource: PollfishConfigurationDataStore
    /**
     * This is the cached device-specs repository; it stays null until a
     * provideDeviceSpecsRepository call finds a live context.
     */
    private var deviceSpecsRepositoryImpl: DeviceSpecsRepositoryImpl? = null

    fun inject(
        pollfishConfigurationApiDataSource: PollfishConfigurationDataStore,
        assetApiDataSource: AssetDataStore,
        assetLocalDataSource: AssetDataStore,
        advertisingIdProvider: AdvertisingIdProvider,
        context: Context
    ) {
        this.pollfishConfigurationApiDataSource = pollfishConfigurationApiDataSource
        this.assetApiDataSource = assetApiDataSource
        this.assetLocalDataSource = assetLocalDataSource
        this.advertisingIdProvider = advertisingIdProvider
        // Only a weak reference is kept, so this singleton does not by itself keep the context
        // reachable.
        contextWeakReference = WeakReference(context)
    }

    fun provideAdvertisingRepository(): AdvertisingRepository =
        AdvertisingRepositoryImpl(advertisingIdProvider)

    fun provideAssetRepository(): AssetRepository =
        AssetRepositoryImpl(assetLocalDataSource, assetApiDataSource)

    fun provideDeviceSpecsRepository(): DeviceSpecsRepository? {
        // Returns the cached repository if one exists; otherwise it builds one from the context
        // and caches it. If the context was already collected, it returns null and caches nothing,
        // so the next call tries again.
        return deviceSpecsRepositoryImpl ?: contextWeakReference.get()?.let { context ->
            DeviceSpecsRepositoryImpl(context).also {
                deviceSpecsRepositoryImpl = it
            }
        }
    }

    fun provideFrameworkInfoRepository(): FrameworkInfoRepository =
        FrameworkInfoRepositoryImpl()

    fun providePollfishConfigurationRepository(): PollfishConfigurationRepository =
        PollfishConfigurationRepositoryImpl(pollfishConfigurationApiDataSource)

    fun update(context: Context) {
        // Forwards the new context only to a repository that is already built; if none exists yet,
        // this does nothing.
        deviceSpecsRepositoryImpl?.update(context)
    }
}
