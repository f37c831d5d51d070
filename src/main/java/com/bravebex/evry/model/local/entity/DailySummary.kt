/*
 * A Room table with one summary per row, keyed by id, holding its category, locale and list of
 * main points. The same fields map to JSON through Gson.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Room cannot store mainPoints (a List) or createdAt (a Date) directly. The database must register
 * type converters for both, or compilation fails.
 */
@Entity(tableName = "DailySummary")
data class DailySummary(
    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("subcategoryId")
    val subcategoryId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("mainPoints")
    val mainPoints: List<String>,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("createdAt")
    val createdAt: Date
)
