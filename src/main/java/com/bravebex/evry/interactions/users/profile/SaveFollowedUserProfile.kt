/*
 * Stores a followed user's profile in the repository's local data source and returns nothing.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.model.local.entity.UserProfile

internal suspend inline fun UserProfileRepository.saveFollowedUserProfile(
        userProfile: UserProfile
) {
    localDataSource.saveUser(userProfile)
}
