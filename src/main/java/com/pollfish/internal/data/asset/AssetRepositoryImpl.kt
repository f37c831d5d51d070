/*
 * Serves assets cache-first: the local store is read, and only on a cache miss is the remote store
 * fetched and its bytes saved locally. Cleanup and the content page go only to the local store.
 */
package com.pollfish.internal.data.asset

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.assets.AssetRepository
import com.pollfish.internal.model.Asset

internal class AssetRepositoryImpl(
    private val localDataStore: AssetDataStore,
    private val apiDataStore: AssetDataStore
) : AssetRepository {

    /**
     * Yields Success(Unit) instead of the bytes, so callers learn only that the asset is now
     * cached. An error other than a cache miss is returned at once, without trying the remote
     * store.
     */
    override fun fetch(asset: Asset): Result<Unit> {
        return when (val result = localDataStore.fetch(asset)) {
            // Not cached yet: download the asset and store it locally
            is Result.Error.AssetNotFoundInCache -> {
                when (val apiResult = apiDataStore.fetch(asset)) {
                    is Result.Success -> when (val saveResult = localDataStore.save(asset, apiResult.data)) {
                        is Result.Success -> Result.Success(Unit)
                        else -> saveResult as Result.Error
                    }
                    else -> apiResult as Result.Error
                }
            }
            is Result.Success -> Result.Success(Unit)
            else -> result as Result.Error
        }
    }

    /**
     * The given assets are the ones kept; the rest of the local cache is cleared.
     */
    override fun cleanInvalidAssets(assets: List<Asset>): Result<Unit> {
        return localDataStore.clear(assets)
    }

    override fun clearCache(): Result<Unit> {
        return localDataStore.clear()
    }

    override fun saveContentPage(contentPage: String): Result<Unit> {
        return localDataStore.save(contentPage)
    }
}
