/*
 * Stores a feed category as a Room row keyed by id, which Gson maps from the JSON name categoryId.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The key is a caller-supplied string, so two categories with the same id share one row key.
 */
@Entity(tableName = "FeedCategory")
data class FeedCategory(
    @PrimaryKey
    @SerializedName("categoryId")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("isEnable")
    val isEnable: Boolean
)
