/*
 * Describes one user profile that Gson fills from the JSON keys given by @SerializedName and Room
 * stores as a row of the UserProfile table keyed by id. The nested stats, relation and private
 * info are flattened into prefixed columns of that same row rather than kept in separate tables.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.evry.model.remote.v4.user.UserPrivateInfo
import com.bravebex.evry.model.remote.v4.user.UserRelation
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.model.remote.v4.user.UserStats
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Room restores a nullable embedded object as null when all of its prefixed columns are null.
 */
@Entity(tableName = "UserProfile")
data class UserProfile(
    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("achievements")
    val achievements: List<String>?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("updatedAt")
    val updatedAt: Long,
    @Embedded(prefix = "user_")
    @SerializedName("stats")
    val stats: UserStats?,
    @Embedded(prefix = "user_")
    @SerializedName("relation")
    val relation: UserRelation?,
    @Embedded(prefix = "private_")
    @SerializedName("private")
    val privateInfo: UserPrivateInfo?,
    @SerializedName("socialNetworks")
    val socialNetworks: List<UserSocialNetwork>?,
    @SerializedName("created")
    val created: Date?
) {
    /**
     * These read-only aliases return the matching constructor fields unchanged.
     */
    val identifier: String get() = id
    val displayNameText: String get() = displayName
    val bioText: String? get() = bio
}
