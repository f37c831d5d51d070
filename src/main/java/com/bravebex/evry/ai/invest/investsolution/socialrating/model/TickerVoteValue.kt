/*
 * Gson-mapped vote count paired with a list of User objects; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.bravebex.evry.ai.invest.investsolution.socialrating.model

import androidx.annotation.Keep
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

@Keep
data class TickerVoteValue(
    @SerializedName("vote") val vote: Int,
    @SerializedName("users") val users: List<User>
)
