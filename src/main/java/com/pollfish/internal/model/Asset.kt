/*
 * Pairs an asset's cache-relative path and URL with its AssetType.
 */
package com.pollfish.internal.model

internal data class Asset(
    val cachePath: String,
    val urlPath: String,
    val fileType: AssetType
)
