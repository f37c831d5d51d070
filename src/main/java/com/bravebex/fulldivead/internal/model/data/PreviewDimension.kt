/*
 * Preview width and height; both default to 0 when not provided.
 */
package com.bravebex.fulldivead.internal.model.data

import com.google.gson.annotations.SerializedName

internal data class PreviewDimension(
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
)
