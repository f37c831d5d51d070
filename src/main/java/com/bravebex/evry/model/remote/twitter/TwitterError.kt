/*
 * Holds one Twitter error entry, a numeric code and its message, read from JSON.
 */
package com.bravebex.evry.model.remote.twitter

import com.google.gson.annotations.SerializedName

data class TwitterError(
        @SerializedName("code")
        val code: Int,
        
        @SerializedName("message")
        val message: String
)
