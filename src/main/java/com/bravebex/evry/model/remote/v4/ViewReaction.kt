/*
 * Gson-parsed view reaction holding who reacted and when.
 */
package com.bravebex.evry.model.remote.v4

import androidx.annotation.Keep
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
data class ViewReaction(
        @SerializedName("user") val user: User?,
        @SerializedName("createdTs") val createdTs: Long?
)
