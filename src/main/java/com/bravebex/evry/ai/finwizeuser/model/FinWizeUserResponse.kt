/*
 * Response envelope whose nullable user lets the JSON omit it.
 */
package com.bravebex.evry.ai.finwizeuser.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FinWizeUserResponse(
    @SerializedName("user")
    val user: FinWizeUser?
)
