/*
 * Pairs a preview width and height read from JSON; the shared empty value has both at zero.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class PreviewDimension(
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
) {

    companion object {

        val empty: PreviewDimension = PreviewDimension(0, 0)
    }
}
