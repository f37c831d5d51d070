/*
 * Holds comments as an id list plus an id-to-Comment map, with a count and a separate list. It is
 * mapped by Gson but is not a Room table.
 */
package com.bravebex.evry.model.local.entity

import androidx.collection.ArrayMap
import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson uses it,
 * and fields missing from the JSON keep these defaults.
 */
data class CommentsList(
    @SerializedName("firstLevelIds")
    val firstLevelIds: ArrayList<String> = arrayListOf(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("commentsById")
    val commentsById: ArrayMap<String, Comment> = ArrayMap(),
    @SerializedName("parentId")
    val parentId: String = "",
    @SerializedName("temporaryComments")
    val temporaryComments: ArrayList<Comment> = arrayListOf()
)
