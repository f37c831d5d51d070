/*
 * Gson-mapped manifest naming one script, a dark style and a light style, plus a set of asset
 * entries without duplicates.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class ScriptManifestData(
    @SerializedName("script")
    val script: String,
    @SerializedName("darkStyle")
    val darkStyle: String,
    @SerializedName("lightStyle")
    val lightStyle: String,
    @SerializedName("assets")
    val assets: Set<String>
)
