/*
 * Gson request body holding a ticker, a voteAction string and a User, with JSON key names fixed by
 * @SerializedName.
 */
package com.bravebex.evry.ai.invest.investsolution.socialrating.model

import androidx.annotation.Keep
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

@Keep
data class VoteRatingRequest(
    @SerializedName("ticker") val ticker: String,
    @SerializedName("voteAction") val voteAction: String,
    @SerializedName("user") val user: User,
)
