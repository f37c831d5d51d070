/*
 * Serves user search from local storage and refreshes stored users from the remote friend list.
 */
package com.bravebex.evry.interactions.users

import com.bravebex.evry.model.data.User
import io.reactivex.Single

class UserRepository(
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource
) {
    fun searchUsers(query: String): Single<List<User>> =
        userLocalDataSource.searchUsers(query)

    fun loadOwnFriends(userId: String): Single<Int> =
        userRemoteDataSource.getFriends(userId).flatMap { items ->
            Single.fromCallable {
                // This runs only after getFriends succeeds, so a remote failure leaves stored
                // users as they were. The emitted number is the fetched count.
                userLocalDataSource.runInTransaction(Runnable {
                    userLocalDataSource.clearUsers()
                    userLocalDataSource.saveUsers(items)
                })
                items.size
            }
        }
}
