/*
 * Holds the shared API service and cache, and builds data stores around them. inject must run
 * first, because each provide call reads lateinit fields and Kotlin throws if they are unset.
 */
package com.pollfish.internal.data

import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.asset.AssetApiDataStore
import com.pollfish.internal.data.asset.AssetDataStore
import com.pollfish.internal.data.asset.AssetLocalDataStore
import com.pollfish.internal.data.cache.PollfishCache
import com.pollfish.internal.data.configuration.PollfishConfigurationApiDataStore
import com.pollfish.internal.data.configuration.PollfishConfigurationDataStore

internal object DataStoreFactory {

    private lateinit var apiService: ApiService
    private lateinit var cache: PollfishCache

    fun inject(apiService: ApiService, cache: PollfishCache) {
        this.apiService = apiService
        this.cache = cache
    }

    /**
     * Each provide call returns a new store instance; nothing is cached here.
     */
    fun provideAssetApiDataStore(): AssetDataStore =
        AssetApiDataStore(apiService)

    fun provideAssetLocalDataStore(): AssetDataStore =
        AssetLocalDataStore(cache)

    fun providePollfishConfigurationDataStore(): PollfishConfigurationDataStore =
        PollfishConfigurationApiDataStore(apiService)
}
