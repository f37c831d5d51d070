package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

/**
 * `ShareCommentData` data class is used to
 * hold comment id
 * @property commentId id of comment
 */
data class ShareCommentData (

    @SerializedName("id")
    private val commentId: String
)
