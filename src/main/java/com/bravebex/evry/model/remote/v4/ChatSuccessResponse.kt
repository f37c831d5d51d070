/*
 * Gson-mapped body whose only field is a boolean success flag.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ChatSuccessResponse(
    @SerializedName("success")
    val success: Boolean
)
