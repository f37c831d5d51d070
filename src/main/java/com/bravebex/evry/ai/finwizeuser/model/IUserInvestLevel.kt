/*
 * Gson-decoded investment profile; every field is nullable, so absent JSON keys become null
 * instead of failing.
 */
package com.bravebex.evry.ai.finwizeuser.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IUserInvestLevel(
    @SerializedName("level")
    val level: String?,
    @SerializedName("investStrategy")
    val investStrategy: String?,
    @SerializedName("portfolioStrategy")
    val portfolioStrategy: String?
)
