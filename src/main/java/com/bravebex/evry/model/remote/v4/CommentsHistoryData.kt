/*
 * Gson-mapped comment history: earliest and latest comment times, a total count, and a nullable
 * nested payload of comments.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class CommentsHistoryData(
    @SerializedName("earliestCommentTime")
    val earliestCommentTime: Long,
    @SerializedName("latestCommentTime")
    val latestCommentTime: Long,
    @SerializedName("total")
    val total: Int,
    @SerializedName("comments")
    val comments: CommentsHistoryResponseData?
)
