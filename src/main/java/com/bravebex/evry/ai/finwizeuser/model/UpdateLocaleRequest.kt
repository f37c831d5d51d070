/*
 * Gson-serialized request body carrying only language and country, each under its matching JSON
 * key.
 */
package com.bravebex.evry.ai.finwizeuser.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateLocaleRequest(
    @SerializedName("language")
    val language: String,
    @SerializedName("country")
    val country: String
)
