/*
 * Each invocation stores the held profile through the repository's local data source, then returns
 * that same instance.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.model.local.entity.UserProfile

internal class GetUserProfileAction(
        private val repository: UserProfileRepository,
        private val userProfile: UserProfile
) : () -> UserProfile {

    override fun invoke(): UserProfile {
        repository.localDataSource.saveUser(userProfile)

        return userProfile
    }
}
