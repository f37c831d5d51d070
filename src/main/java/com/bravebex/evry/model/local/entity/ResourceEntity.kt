/*
 * Stores one resource per id in the Room table Resource, in the same shape Gson reads from JSON.
 * Stats, social data, preview dimensions and author are flattened into prefixed columns, while
 * contentMeta and domain each occupy a single column, which Room accepts only when a type
 * converter for those types is registered.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bravebex.evry.model.data.ArticleAuthor
import com.bravebex.evry.model.data.ContentMeta
import com.bravebex.evry.model.data.PreviewDimension
import com.bravebex.evry.model.data.ResourceSocialData
import com.bravebex.evry.model.data.ResourceStats
import com.bravebex.evry.model.data.source.SourceDomain
import com.google.gson.annotations.SerializedName

/**
 * The prefixes stats_, social_, dimension_ and author_ keep embedded columns distinct, so embedded
 * classes may share field names without clashing; because author is nullable, a row whose author
 * columns are all null reads back with author null.
 */
@Entity(tableName = "Resource")
data class ResourceEntity(

    @PrimaryKey
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("previewUrl")
    val previewUrl: String,

    @SerializedName("isNotSafe")
    val isNotSafe: Boolean,

    @SerializedName("type")
    val type: String,

    @Embedded(prefix = "stats_")
    @SerializedName("stats")
    val stats: ResourceStats,

    @Embedded(prefix = "social_")
    @SerializedName("socialData")
    val socialData: ResourceSocialData,

    @SerializedName("contentMeta")
    val contentMeta: ContentMeta?,

    @SerializedName("domain")
    val domain: SourceDomain?,

    @Embedded(prefix = "dimension_")
    @SerializedName("previewDimensions")
    val previewDimensions: PreviewDimension,

    @Embedded(prefix = "author_")
    @SerializedName("articleAuthor")
    val author: ArticleAuthor?,

    @SerializedName("createdTs")
    val createdTs: Long?
)
