/*
 * Wraps a Space in a Room row whose key the database generates.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.evry.model.data.Space
import com.google.gson.annotations.SerializedName

@Entity(tableName = "OwnSpaceEntity")
data class OwnSpaceEntity(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("space")
    @Embedded
    val space: Space,
)
