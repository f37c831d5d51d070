/*
 * Gson body for a partial widget update; every field defaults to null, so a caller fills only the
 * title, visibility or order it changes.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class UpdateWidgetPostData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isHidden")
    val isHidden: Boolean? = null,
    @SerializedName("orderIndex")
    val orderIndex: Int? = null
)
