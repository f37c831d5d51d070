/*
 * Holds an error body that Gson reads from the JSON keys message, status and code.
 */
package com.bravebex.evry.presentation.base

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int,
    @SerializedName("code") val code: String
)
