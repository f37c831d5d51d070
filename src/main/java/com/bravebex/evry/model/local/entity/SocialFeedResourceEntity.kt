/*
 * Links a resource to a sourceId under its own id in the SocialFeedResource table, embedding every
 * ResourceEntity column with a resource_ prefix, so nested prefixes stack as resource_stats_.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "SocialFeedResource")
data class SocialFeedResourceEntity(

    @PrimaryKey
    @SerializedName("id")
    val id: String,

    @Embedded(prefix = "resource_")
    @SerializedName("resource")
    val resource: ResourceEntity,

    @SerializedName("sourceId")
    val sourceId: String
)
