/*
 * Gson-mapped pair of upvote and downvote counts, each an Int.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class CommentVoteData(
    @SerializedName("upvote")
    val upvote: Int,
    @SerializedName("downvote")
    val downvote: Int
)
