/*
 * Maps a user profile from JSON, with optional contact details, reaction and achievement maps and
 * id lists for following, followers, friends and top friends. The three counts are computed from
 * those lists on each read, not stored, so they follow the list sizes.
 */
package com.bravebex.evry.model.remote.v2

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProfileResponseData(
    @SerializedName("_id")
    val uid: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("email")
    val email: String?,

    @SerializedName("title")
    val description: String?,

    @SerializedName("connectionCount")
    val connectionCount: Int?,

    @SerializedName("referralsCount")
    val referralsCount: Int?,

    @SerializedName("created")
    val createdAt: Date,

    @SerializedName("reactions")
    val reactions: Map<String, Int>?,

    @SerializedName("achievements")
    val achievements: Map<String, String>?,

    @SerializedName("following")
    val following: List<String>?,

    @SerializedName("followers")
    val followers: List<String>?,

    @SerializedName("friends")
    val friends: List<String>?,

    @SerializedName("topFriends")
    val topFriends: List<String>?
) {
    /**
     * A missing or null list counts as 0, and a list of three ids gives 3.
     */
    val friendsCount: Int
        get() = friends?.size ?: 0
    val followersCount: Int
        get() = followers?.size ?: 0
    val followingCount: Int
        get() = following?.size ?: 0
}
