package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

/**
 * Only message is readable from outside; success and ids stay private to serialization.
 */
data class ResponseWithIdsData(

    @SerializedName("success")
    private val success: Boolean,

    @SerializedName("message")
    val message: String?,

    @SerializedName("ids")
    private val ids: List<String>?
)
