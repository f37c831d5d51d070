// Stands in for the part of the Pollfish survey SDK that the first commit lacks: assets fetched from the server.
package com.pollfish.internal.data.asset

import android.net.Uri
import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.model.Asset

internal class AssetApiDataStore(private val apiService: ApiService) : AssetDataStore {
    override fun fetch(asset: Asset): Result<ByteArray> = apiService.downloadAsset(asset.urlPath)

    override fun save(asset: Asset, data: ByteArray): Result<Uri> = Result.Error.WrongOrNullParameters

    override fun clear(exclude: List<Asset>): Result<Unit> = Result.Error.WrongOrNullParameters

    override fun clear(): Result<Unit> = Result.Error.WrongOrNullParameters

    override fun save(contentPage: String): Result<Unit> = Result.Error.WrongOrNullParameters
}
