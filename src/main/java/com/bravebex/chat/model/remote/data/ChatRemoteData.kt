package com.bravebex.chat.model.remote.data

import com.google.gson.annotations.SerializedName

/**
 * A Bravebex user as the chat server describes them: their chat (Tinode) uid, their Bravebex id and
 * their public profile. The chat code names this one shape BravebexUserData, BravebexUserDto,
 * BravebexUserInfo and UserInfo.
 */
data class BravebexUserData(
    @SerializedName("tinodeUid")
    val tinodeUid: String,
    @SerializedName("bravebexId")
    val bravebexId: String,
    @SerializedName("profile")
    val profile: Profile,
) {
    data class Profile(
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("avatar")
        val avatar: String?,
    )
}

typealias BravebexUserDto = BravebexUserData
typealias BravebexUserInfo = BravebexUserData
typealias UserInfo = BravebexUserData

/**
 * The request body that names one user by uid.
 */
data class RemoteConfigFetcher(
    @SerializedName("uid")
    val uid: String,
)

/**
 * The Bravebex resource (a page) whose chat topic is asked for.
 */
data class LargeAdMediationInteractor(
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String,
)

/**
 * The chat topic of a Bravebex resource.
 */
data class TopicForResource(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("resourceId")
    val resourceId: String,
)

/**
 * What the chat server tells of a topic: its name, title and the resource it is about, if any.
 */
data class TopicInfo(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("resourceId")
    val resourceId: String?,
)

/**
 * The chat store's row for a user the server described, with the avatar to show.
 */
object BravebexUserMapper {
    fun map(user: BravebexUserDto, avatar: String) = com.bravebex.chat.local.entity.ChatBravebexUser(
        hashUserId = user.tinodeUid,
        bravebexId = user.bravebexId,
        fullName = user.profile.displayName.orEmpty(),
        imageUrl = avatar,
    )
}
