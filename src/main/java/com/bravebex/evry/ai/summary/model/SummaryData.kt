/*
 * Gson-mapped summary record; @Keep and SerializedName keep JSON keys bound after code shrinking.
 */
package com.bravebex.evry.ai.summary.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class SummaryData(
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("defaultSummary")
    val defaultSummary: String,
    @SerializedName("summaries")
    val summaries: HashMap<String, String>,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("updatedAt")
    val updatedAt: Date
) {

    companion object {
        const val EMPTY_SUMMARY = ""
    }
}
