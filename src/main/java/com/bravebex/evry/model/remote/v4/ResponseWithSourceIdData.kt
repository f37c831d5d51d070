/*
 * Gson-mapped response whose only public field is source, an IdData read from the "source" key.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ResponseWithSourceIdData(
    @SerializedName("success")
    private val success: Boolean,

    @SerializedName("message")
    private val message: String?,

    @SerializedName("source")
    val source: IdData
)
