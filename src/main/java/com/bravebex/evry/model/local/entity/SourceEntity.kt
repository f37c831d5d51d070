/*
 * Describes one content source, both as a row of the Room table Source and as a Gson object whose
 * JSON keys match the property names. Callers must pass id, iconUrl, tallIconUrl, title, type,
 * domainId and isNotSafe. Every later property has a default, and owner holds a nested User.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

/**
 * Room keys rows by id, so inserting a second source with the same id collides with the stored
 * row, and the insert call's conflict strategy decides the outcome.
 */
@Entity(tableName = "Source")
data class SourceEntity(
    @SerializedName("id")
    @PrimaryKey
    var id: String,
    @SerializedName("iconUrl")
    var iconUrl: String,
    @SerializedName("tallIconUrl")
    val tallIconUrl: String?,
    @SerializedName("title")
    var title: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("domainId")
    var domainId: String,
    @SerializedName("isNotSafe")
    var isNotSafe: Boolean,
    @SerializedName("crawlingUrl")
    var crawlingUrl: String? = null,
    @SerializedName("config")
    var config: String? = null,
    @SerializedName("crawlingMode")
    var crawlingMode: String? = null,
    @SerializedName("requiresAuth")
    var requiresAuth: Boolean = false,
    @SerializedName("status")
    var status: Int = 10,
    @SerializedName("endpointUrl")
    var endpointUrl: String? = null,
    @SerializedName("endpointQuery")
    var endpointQuery: String? = null,
    @SerializedName("rssUrl")
    var rssUrl: String? = null,
    @SerializedName("owner")
    var owner: User? = null,
    @SerializedName("deckId")
    var deckId: String = ""
)
