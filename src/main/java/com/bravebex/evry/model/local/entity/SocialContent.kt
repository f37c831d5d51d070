/*
 * Stores an author name, avatar and video duration for a url in the SocialContent Room table,
 * keyed by url.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "SocialContent")
data class SocialContent (

    @PrimaryKey
    @SerializedName("url")
    val url: String,

    @SerializedName("authorName")
    val authorName: String,

    @SerializedName("authorAvatar")
    val authorAvatar: String,

    @SerializedName("videoDuration")
    val videoDuration: String
) {

    companion object {

        /**
         * Lets callers build an entry from only a url, filling each omitted field with an empty
         * string, since none of the fields accept null.
         */
        fun create(
            url: String,
            authorName: String = "",
            authorAvatar: String = "",
            videoDuration: String = ""
        ): SocialContent {
            return SocialContent(
                url,
                authorName,
                authorAvatar,
                videoDuration
            )
        }
    }
}
