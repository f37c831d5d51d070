package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * The url is not a key, so the same url can appear in several rows.
 */
@Entity(tableName = "SearchHistory")
data class SearchHistory(

    @SerializedName("url")
    var url: String,

    @SerializedName("updatedAt")
    var updatedAt: Long = 0,

    @SerializedName("title")
    var title: String? = ""
) {

    // Not part of equals/hashCode/toString; assigned by Room on insert
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id: Long = 0
}
