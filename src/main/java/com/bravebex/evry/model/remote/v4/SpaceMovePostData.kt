/*
 * Gson payload for moving a space. The JSON keys originalType and originalTag map to the fields
 * type and tag, which sit beside the target pair.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class SpaceMovePostData(
    @SerializedName("originalType")
    val type: String,
    @SerializedName("originalTag")
    val tag: String,
    @SerializedName("targetType")
    val targetType: String,
    @SerializedName("targetTag")
    val targetTag: String
)
