package com.bravebex.fulldivead.internal.api

import com.google.gson.annotations.SerializedName

/**
 * Request body carrying only the ad's trackId, under JSON key "trackId".
 */
data class TrackImpression(@SerializedName("trackId") val trackId: String)
