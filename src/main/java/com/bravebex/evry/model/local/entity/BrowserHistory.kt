/*
 * Room entity for one visited page, indexed on updatedAt so queries sorted or filtered by time can
 * use the index.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "BrowserHistory",
    indices = [Index("updatedAt")],
)
/**
 * Defaults let an entry be built from a url alone, with updatedAt 0 and an empty icon until set.
 */
data class BrowserHistory(
    @SerializedName("url")
    var url: String,
    @SerializedName("updatedAt")
    var updatedAt: Long = 0,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("icon")
    var icon: String = "",
) {
    // Not part of equals/hashCode; assigned by Room
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id: Long = 0
}
