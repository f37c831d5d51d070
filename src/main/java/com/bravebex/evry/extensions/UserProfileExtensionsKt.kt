/*
 * Derives relationship flags from a profile's relation string and star flag, and maps UserProfile
 * to ProfileItem and User.
 */
package com.bravebex.evry.extensions

import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.model.local.entity.UserProfile

/**
 * A friend counts as both follower and following, so isTopFriend holds for any starred friend or
 * starred followed profile.
 */
fun UserProfile.isFollower(): Boolean =
    isFriend() || relation?.relation == "follows_me"

fun UserProfile.isFollowing(): Boolean =
    isFriend() || relation?.relation == "followed_by_me"

fun UserProfile.isFriend(): Boolean =
    relation?.relation == "friend"

fun UserProfile.isTopFriend(): Boolean =
    isFollowing() &&
        relation?.isStarred == true

/**
 * Missing stats count as 0, and the first count is the sum of the three: 2 friends, 3 followers
 * and 4 following give 9. Each achievement is mapped to itself.
 */
fun UserProfile.toProfileItem(): ProfileItem {
    val totalFriendCount = stats?.friendCount ?: 0
    val totalFollowerCount = stats?.followerCount ?: 0
    val totalFollowingCount = stats?.followingCount ?: 0

    return ProfileItem(identifier,
        displayNameText,
        "",
        description = bioText.toStringOrEmpty(),
        totalFriendCount + totalFollowerCount + totalFollowingCount,
        totalFriendCount,
        totalFollowerCount,
        totalFollowingCount,
        isFriend(),
        isFollower(),
        isFollowing(),
        isTopFriend(),
        achievements?.associateWith { it } ?: emptyMap())
}

fun UserProfile.toUser(): User {
    return User(id = identifier,
        displayName = displayNameText,
        achievements ?: emptyList())
}
