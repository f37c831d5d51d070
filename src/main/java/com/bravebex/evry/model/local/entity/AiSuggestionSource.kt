/*
 * Room entity and Gson model for an AI suggestion source. Its primary key is the supplied string
 * id, not a generated one, and tallIconUrl is its only nullable column.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "AiSuggestionSource")
data class AiSuggestionSource(
    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("tallIconUrl")
    val tallIconUrl: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("domainId")
    val domainId: String,
    @SerializedName("isNotSafe")
    val isNotSafe: Boolean,
)
