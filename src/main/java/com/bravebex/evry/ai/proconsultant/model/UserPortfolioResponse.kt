/*
 * Response wrapper whose portfolio may be null, so callers must handle a message that comes
 * without a portfolio.
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPortfolioResponse(
    @SerializedName("portfolio")
    val portfolio: UserPortfolio?,
    @SerializedName("message")
    val message: String
)
