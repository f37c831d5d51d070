/*
 * Links one source to one resource as a row of the Room table SourceRef.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The id defaults to "sourceId::resourceId", for example "a::b". It is computed once at
 * construction.
 */
@Entity(tableName = "SourceRef")
data class SourceRefEntity(
    @SerializedName("sourceId") var sourceId: String,
    @SerializedName("resourceId") var resourceId: String,
    @SerializedName("id") @PrimaryKey var id: String = "$sourceId::$resourceId"
)
