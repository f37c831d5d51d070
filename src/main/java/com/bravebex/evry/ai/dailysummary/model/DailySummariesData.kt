/*
 * Pairs one category string with its DailySummary list, read and written by Gson under the keys
 * "category" and "summaries".
 */
package com.bravebex.evry.ai.dailysummary.model

import androidx.annotation.Keep
import com.bravebex.evry.model.local.entity.DailySummary
import com.google.gson.annotations.SerializedName

@Keep
data class DailySummariesData(
    @SerializedName("category")
    val category: String,
    @SerializedName("summaries")
    val summaries: List<DailySummary>
)
