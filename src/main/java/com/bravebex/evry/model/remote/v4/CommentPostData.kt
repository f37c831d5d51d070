/*
 * Gson-mapped body for posting a comment: text, a nullable reaction type, a millisecond position,
 * a title and a featured flag.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class CommentPostData(
    @SerializedName("text")
    val text: String,
    @SerializedName("reactionType")
    val reactionType: String?,
    @SerializedName("positionMs")
    val positionMs: Long,
    @SerializedName("commentTitle")
    val commentTitle: String,
    @SerializedName("isFeatured")
    val isFeatured: Boolean
)
