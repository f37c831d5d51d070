/*
 * Gson model of a dive history reply: the private comment time bounds and total count come along,
 * but only the dives are public, read from the JSON key "comments" and nullable.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class DivesHistoryData(
        @SerializedName("earliestCommentTime") private val earliestCommentTime: Long,
        @SerializedName("latestCommentTime") private val latestCommentTime: Long,
        @SerializedName("total") private val total: Int,
        @SerializedName("comments") val dives: DivesHistoryResponseData?
)
