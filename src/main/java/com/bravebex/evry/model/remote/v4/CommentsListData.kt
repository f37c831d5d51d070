/*
 * Gson-mapped comment listing: an ordered list of first-level ids, an ArrayMap from id to Comment
 * for lookup, and an optional parent id.
 */
package com.bravebex.evry.model.remote.v4

import android.util.ArrayMap
import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

data class CommentsListData(
    @SerializedName("firstLevelIds")
    val firstLevelIds: ArrayList<String>,
    @SerializedName("commentsById")
    val commentsById: ArrayMap<String, Comment>,
    @SerializedName("parentId")
    val parentId: String?
)
