/*
 * Gson-mapped response with a success flag, an optional message and an optional id, all public.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ResponseWithIdData(@SerializedName("success")
                              val success: Boolean,

        @SerializedName("message")
                              val message: String?,

        @SerializedName("id")
                              val id: String?) {
    /**
     * The id; null when the response gives no id.
     */
    val rawId: String?
        get() {
            // Reads the id property directly, so rawId and id always hold the same value.
            return id
        }
}
