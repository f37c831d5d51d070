/*
 * Saves the given profile by passing it unchanged to the repository's local data source.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.model.local.entity.UserProfile

internal suspend fun saveUnfollowedUserProfile(
    repository: UserProfileRepository,
    profile: UserProfile,
) {
    repository.localDataSource.saveUser(profile)
}
