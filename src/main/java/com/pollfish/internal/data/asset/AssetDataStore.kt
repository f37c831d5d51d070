/*
 * Defines a store of asset bytes that can be fetched, saved (yielding a Uri), cleared wholly or
 * selectively, and given a content page.
 */
package com.pollfish.internal.data.asset

import android.net.Uri
import com.pollfish.internal.core.Result
import com.pollfish.internal.model.Asset

internal interface AssetDataStore {
    fun fetch(asset: Asset): Result<ByteArray>
    fun save(asset: Asset, data: ByteArray): Result<Uri>
    fun clear(exclude: List<Asset>): Result<Unit>
    fun clear(): Result<Unit>
    fun save(contentPage: String): Result<Unit>
}
