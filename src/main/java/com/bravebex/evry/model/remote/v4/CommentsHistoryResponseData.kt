/*
 * Gson-mapped list of comments with their resources, plus a map from String id to feed Resource.
 */
package com.bravebex.evry.model.remote.v4

import app.feed.Resource
import com.google.gson.annotations.SerializedName

data class CommentsHistoryResponseData(
    @SerializedName("comments")
    val comments: List<CommentWithResourceData>,
    @SerializedName("resourcesById")
    val resourcesById: Map<String, Resource>
)
