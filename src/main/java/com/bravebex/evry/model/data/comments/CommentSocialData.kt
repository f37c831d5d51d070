/*
 * Carries a comment's myVote value, which may be null.
 */
package com.bravebex.evry.model.data.comments

import com.google.gson.annotations.SerializedName

data class CommentSocialData(
    @SerializedName("myVote")
    val myVote: String?
)
