package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ResponseWithIdData(@SerializedName("success")
                              private val success: Boolean,

        @SerializedName("message")
                              val message: String?,

        @SerializedName("id")
                              private val id: String?) {
    /**
     * Exposes the private id; null when the response gives no id.
     */
    val rawId: String?
        get() {
            return id
        }
}
