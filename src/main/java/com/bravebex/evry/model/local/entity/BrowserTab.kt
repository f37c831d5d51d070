/*
 * Room entity for one open tab, indexed on updatedAt, holding its mode, page, optional title and
 * snapshot path, and a selected flag.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "BrowserTab",
    indices = [Index("updatedAt")],
)
/**
 * Passing id 0 lets Room assign an id on insert; because id is a constructor property, it counts
 * in equals.
 */
data class BrowserTab(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    val id: Long,
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("updatedAt")
    val updatedAt: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("imageFilePath")
    val imageFilePath: String?,
    @SerializedName("isSelected")
    val isSelected: Boolean,
)
