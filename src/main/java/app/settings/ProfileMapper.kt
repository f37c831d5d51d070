/*
 * Maps provider profile data to a local ProfileItem, treating missing lists as empty.
 */
package app.settings

import com.bravebex.authorization.common.data.ProfileProviderData
import com.bravebex.evry.model.local.ProfileItem

fun ProfileProviderData.toProfileItem(): ProfileItem {
    val safeFollowingSet = following ?: emptyList()
    val safeFollowersSet = followers ?: emptyList()

    // The set removes duplicates. For example, followers [a, b] and following [b, c] give 3
    // relations, while the follower and following counts are 2 each.
    val allRelations = mutableSetOf<String>().apply {
        addAll(safeFollowersSet)
        addAll(safeFollowingSet)
    }

    return ProfileItem(
        this.id,
        this.name,
        this.email ?: "",
        "",
        allRelations.size,
        0,
        safeFollowersSet.size,
        safeFollowingSet.size,
        false,
        false,
        false,
        false,
        this.achievements ?: emptyMap()
    )
}
