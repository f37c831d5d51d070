/*
 * Gson-mapped widget data; both fields default to null, so callers set just one.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class CreateWidgetDataPostData(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("sourceId")
    val sourceId: String? = null
)
