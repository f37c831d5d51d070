/*
 * Stores a resource as it appears in a space's feed, keyed by id and tagged with spaceTag.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "SpaceFeedResource")
data class SpaceFeedResourceEntity(
    @SerializedName("id")
    @PrimaryKey
    val id: String,
    @SerializedName("resource") @Embedded(prefix = "resource_")
    val resource: ResourceEntity,
    @SerializedName("spaceTag")
    val spaceTag: String
)
