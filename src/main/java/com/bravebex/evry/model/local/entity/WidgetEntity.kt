/*
 * Holds one widget as a row of the Widgets table, keyed by id and filled from JSON by Gson. The
 * optional source object is flattened into columns prefixed source_, and url may be absent.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "Widgets")
data class WidgetEntity (
        @PrimaryKey
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("isHidden")
        val isHidden: Boolean,
        @SerializedName("isSystem")
        val isSystem: Boolean,
        @SerializedName("type")
        val type: String,
        @Embedded(prefix = "source_")
        @SerializedName("source")
        val source: SourceEntity?,
        @SerializedName("url")
        val url: String?
)
