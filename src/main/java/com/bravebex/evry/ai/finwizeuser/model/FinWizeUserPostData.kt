/*
 * Gson-serialized request body sending the user's language, country and build type.
 */
package com.bravebex.evry.ai.finwizeuser.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FinWizeUserPostData(
    @SerializedName("language")
    val language: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("buildType")
    val buildType: String,
)
