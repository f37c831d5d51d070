/*
 * Gson model of one user profile: identity fields, four social counts, relationship flags and an
 * achievements map with string keys and values.
 */
package com.bravebex.evry.model.local

import com.google.gson.annotations.SerializedName

data class ProfileItem(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("connectionCount")
    val connectionCount: Int,
    @SerializedName("buddiesCount")
    val buddiesCount: Int,
    @SerializedName("followersCount")
    val followersCount: Int,
    @SerializedName("followingCount")
    val followingCount: Int,
    @SerializedName("isFriend")
    val isFriend: Boolean,
    @SerializedName("isFollower")
    val isFollower: Boolean,
    @SerializedName("isFollowing")
    val isFollowing: Boolean,
    @SerializedName("isTopFriend")
    val isTopFriend: Boolean,
    @SerializedName("achievements")
    val achievements: Map<String, String>,
) {
    /**
     * True when achievements has a "voyager" key, whatever its value; it has no backing field, so
     * Gson, equals and copy ignore it.
     */
    val isVoyager: Boolean
        get() = achievements.containsKey("voyager")

    /**
     * Empty companion gives a ProfileItem.Companion receiver for extension members.
     */
    companion object
}
