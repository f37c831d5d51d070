/*
 * Gson-mapped response holding a success flag and an optional message; the flag itself is private.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ResponseData (

        @SerializedName("success")
        private val success: Boolean,

        @SerializedName("message")
        val message: String?
) {
    /**
     * A getter-only view of the private success field, so other code can read the flag.
     */
    val isSuccess: Boolean
        get() {
            return success
        }
}
