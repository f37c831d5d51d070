/*
 * Gson-mapped response with a success flag, an optional message and a nullable list of ids read
 * from the "ids" key.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ResponseWithIdsData(

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String?,

    @SerializedName("ids")
    val ids: List<String>?
)
