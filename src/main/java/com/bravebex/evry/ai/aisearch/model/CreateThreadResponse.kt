/*
 * Gson-parsed response with a single id; Gson ignores any other JSON keys.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CreateThreadResponse(
    @SerializedName("id")
    val id: String
)
