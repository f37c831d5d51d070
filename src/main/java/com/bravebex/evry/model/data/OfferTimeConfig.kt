/*
 * Carries two interval lengths for the config with this id, read from snake_case JSON keys.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class OfferTimeConfig(
    @SerializedName("id") val id: String,
    @SerializedName("raise_interval") val raiseInterval: Long,
    @SerializedName("restore_interval") val restoreInterval: Long
)
