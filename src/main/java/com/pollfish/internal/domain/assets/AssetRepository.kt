/*
 * Operations for fetching a single asset, clearing the cache, removing invalid assets and saving a
 * content page, each reporting its outcome as a Result.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.model.Asset

internal interface AssetRepository {
    fun fetch(asset: Asset): Result<Unit>
    fun clearCache(): Result<Unit>
    fun cleanInvalidAssets(assets: List<Asset>): Result<Unit>
    fun saveContentPage(contentPage: String): Result<Unit>
}
