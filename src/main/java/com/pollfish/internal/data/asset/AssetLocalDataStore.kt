/*
 * Backs the asset store with a PollfishCache, addressing each asset by its cachePath and writing
 * the content page to a fixed index file.
 */
package com.pollfish.internal.data.asset

import android.net.Uri
import com.pollfish.internal.core.Result
import com.pollfish.internal.data.cache.PollfishCache
import com.pollfish.internal.model.Asset

private const val INDEX = "index.html"

internal class AssetLocalDataStore(private val cache: PollfishCache) : AssetDataStore {

    override fun fetch(asset: Asset): Result<ByteArray> = cache.readFrom(asset.cachePath)

    override fun save(asset: Asset, data: ByteArray): Result<Uri> = cache.save(asset.cachePath, data)

    /**
     * The listed assets are kept, not removed; their cache paths are the exclusion list.
     */
    override fun clear(exclude: List<Asset>): Result<Unit> = cache.clear(exclude.map { it.cachePath })

    override fun clear(): Result<Unit> = cache.clear()

    /**
     * The page text goes first and INDEX second, matching the cache's save(string, to) order.
     */
    override fun save(contentPage: String): Result<Unit> = cache.save(contentPage, INDEX)
}
