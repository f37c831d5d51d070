/*
 * Room table of suggestions keyed by url, so each url holds at most one row. Each row keeps text,
 * engine type and an update time in milliseconds that defaults to construction time.
 */
package com.bravebex.evry.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "Suggestion"
)
data class Suggestion(
    @SerializedName("url")
    @PrimaryKey
    val url: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("updatedAt")
    val updatedAt: Long = System.currentTimeMillis(),
    @SerializedName("engineType")
    val engineType: String
)
