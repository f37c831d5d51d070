/*
 * Gson-mapped comment response with a success flag and an id, plus an optional message and an
 * optional Comment.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

data class CommentResponseData(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("comment")
    val comment: Comment?
)
