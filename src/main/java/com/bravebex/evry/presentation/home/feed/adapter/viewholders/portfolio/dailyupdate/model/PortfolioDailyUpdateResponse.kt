/*
 * Wraps a response body whose dailyUpdate may be missing or null, in which case the field is null.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.dailyupdate.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PortfolioDailyUpdateResponse(
    @SerializedName("dailyUpdate")
    val dailyUpdate: PortfolioDailyUpdate?
)
