/*
 * Defines the Room table DailySummaryCategory, with one row per category string.
 */
package com.bravebex.evry.ai.dailysummary.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room can store the subCategoryIds list only through a type converter.
 */
@Entity(tableName = "DailySummaryCategory")
data class DailySummaryCategory(
    @PrimaryKey
    @SerializedName("category")
    val category: String,
    @SerializedName("titleRes")
    val titleRes: String,
    @SerializedName("subCategoryIds")
    val subCategoryIds: List<String>
)
