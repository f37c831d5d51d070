/*
 * Gson-mapped reply carrying a single Boolean flag read from the JSON key isVoted.
 */
package com.bravebex.evry.ai.invest.investsolution.socialrating.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserTickerVoteResult(
    @SerializedName("isVoted") val isVoted: Boolean,
)
