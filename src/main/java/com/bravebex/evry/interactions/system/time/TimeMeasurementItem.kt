/*
 * Holds one timed entry; Gson reads and writes it under the fixed JSON names in the companion, so
 * renaming a Kotlin property keeps the stored format.
 */
package com.bravebex.evry.interactions.system.time

import com.google.gson.annotations.SerializedName

data class TimeMeasurementItem(
    @SerializedName(KEY_ITEM_KEY) val key: String,
    @SerializedName(KEY_ITEM_AUTOSTART) val autoStart: Boolean,
    @SerializedName(KEY_ITEM_DURATION) val duration: Long = 0L,
    @SerializedName(KEY_ITEM_STARTTIME) val startTime: Long = 0L
) {
    companion object {
        private const val KEY_ITEM_KEY = "key"
        private const val KEY_ITEM_AUTOSTART = "autoStart"
        private const val KEY_ITEM_DURATION = "duration"
        private const val KEY_ITEM_STARTTIME = "startTime"
    }
}
