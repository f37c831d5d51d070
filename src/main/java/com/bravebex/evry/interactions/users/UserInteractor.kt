/*
 * Builds mention suggestions by merging repository search results with matching local profiles,
 * and forwards friend-count refreshes to the repository.
 */
package com.bravebex.evry.interactions.users

import com.bravebex.evry.extensions.toUser
import com.bravebex.evry.interactions.users.profile.UserProfileRepository
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.local.entity.UserProfile
import io.reactivex.Single
import app.core.scheduling.SchedulerProvider

class UserInteractor(
    private val userRepository: UserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val schedulers: SchedulerProvider
) {
    fun getSuggestedFriendsForMention(
        searchQuery: String,
        limit: Int
    ): Single<List<User>> {
        val usersSingle = userRepository.searchUsers(searchQuery).subscribeOn(schedulers.io())

        val userProfilesSingle =
            userProfileRepository.searchLocalUsers(searchQuery).map { it.map(UserProfile::toUser) }
                .subscribeOn(schedulers.io())

        // Both searches run on the io scheduler and zip waits for both, so if either fails the
        // result fails.
        return Single.zip(usersSingle, userProfilesSingle, { oldList, newList ->
            val users = oldList + newList
            // distinctBy keeps the first copy of each id, so repository users win over profiles.
            // Names where the query appears earlier sort first, and names without it sort last;
            // for example, query "an" ranks "Anna" (0) before "Dan" (1).
            users.distinctBy(User::id)
                .sortedBy {
                    it.displayName.indexOf(
                        searchQuery,
                        ignoreCase = true
                    ).let { index -> if (index < 0) Int.MAX_VALUE else index }
                }
                .take(limit)
        })
    }

    fun refreshFriendsCount(userId: String): Single<Int> =
        userRepository.loadOwnFriends(userId)
}
