/*
 * Request body for a reaction: the reaction type and creation timestamp are private, while the
 * optional user is the only public field.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class MyReactionPostData(
    @SerializedName("reactionType") private val reactionType: String,
    @SerializedName("user") val user: User?,
    @SerializedName("createdTs") private val createdTs: Long
)
