/*
 * Loads a user's full friend list from the API in pages of 100, converts each profile to a User
 * and joins the pages in order.
 */
package com.bravebex.evry.interactions.users

import api.EvryApi
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toUser
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.local.entity.UserProfile
import io.reactivex.Single

class UserRemoteDataSource(private val braveBexApi: EvryApi) {
    companion object {
        private const val REQUEST_USERS_FRIENDS_MAX_SIZE = 100
    }

    // Keeps loading pages while each one is full; a failed later page falls back to the users loaded so far.
    private fun getFriends(
        userId: String,
        offset: Int,
        limit: Int
    ): Single<List<User>> {
        // A failure of the first request is not caught here and reaches the caller.
        return braveBexApi.getFriends(userId, offset, limit)
            .map { it.map(UserProfile::toUser) }
            .flatMap { users ->
                if (users.size == limit) {
                    // Example: 250 friends give pages at offsets 0, 100 and 200 with sizes 100,
                    // 100 and 50. Exactly 200 friends needs a third, empty request before it
                    // stops.
                    getFriends(userId, offset + limit, limit)
                        .map { users + it }.onErrorReturnItem(users)
                } else {
                    users.toSingle()
                }
            }
    }

    fun getFriends(userId: String): Single<List<User>> {
        return getFriends(userId, 0, REQUEST_USERS_FRIENDS_MAX_SIZE)
    }
}
