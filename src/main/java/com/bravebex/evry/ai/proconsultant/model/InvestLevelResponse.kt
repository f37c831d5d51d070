package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Response body for Gson that reads a single level string from JSON.
 */
@Keep
data class InvestLevelResponse(
    @SerializedName("level") val level: String
)
