/*
 * Maps a remote profile response to a local ProfileItem, defaulting null fields to empty or zero
 * and deriving relationship flags from the given userId.
 */
package app.profile

import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.model.remote.v2.ProfileResponseData

fun ProfileResponseData.toProfileItem(userId: String): ProfileItem {
    // An empty userId or a null list makes the flag false; isFriend needs both flags.
    val isFollowing = userId.isNotEmpty() && (following?.contains(userId) == true)
    val isFollower = userId.isNotEmpty() && (followers?.contains(userId) == true)
    // buddiesCount takes friendsCount if positive, else the friends list size, so 0 with three
    // friends gives 3.
    return ProfileItem(
        uid = uid,
        username = username,
        email = email ?: "",
        description = description ?: "",
        connectionCount = connectionCount ?: 0,
        buddiesCount = if (friendsCount > 0) friendsCount else (friends?.size ?: friendsCount),
        followersCount = followersCount,
        followingCount = followingCount,
        isFriend = isFollowing && isFollower,
        isFollower = isFollower,
        isFollowing = isFollowing,
        isTopFriend = userId.isNotEmpty() && (topFriends?.contains(userId) == true),
        achievements = emptyMap()
    )
}
