/*
 * Gson-mapped body carrying comment text and a comment title under matching JSON keys.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class CommentEditPostData(
    @SerializedName("text")
    val text: String,
    @SerializedName("commentTitle")
    val commentTitle: String
)
