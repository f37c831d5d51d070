/*
 * Gson model of a user's portfolio: a user ID, separate ticker lists for stocks, ETFs and REITs,
 * and an explanation.
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPortfolio(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("stocksTickers")
    val stocksTickers: List<String>,
    @SerializedName("etfsTickers")
    val etfsTickers: List<String>,
    @SerializedName("reitTickers")
    val reitTickers: List<String>,
    @SerializedName("explanation")
    val explanation: String
)
