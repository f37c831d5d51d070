/*
 * Gson-mapped pairing of a Comment with a resource id and, when present, the matching WebResource
 * itself.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

data class CommentWithResourceData(
    @SerializedName("comment")
    val comment: Comment,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("resource")
    val resource: WebResource?
)
