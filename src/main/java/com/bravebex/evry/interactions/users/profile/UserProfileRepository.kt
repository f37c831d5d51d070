/*
 * Keeps a local user-profile store in step with a remote user API. Follow, unfollow, star and
 * unstar first call the server. Only after a Success do they rewrite the cached profile's relation
 * and updatedAt, or fetch and insert the profile when it is not cached. The Single profile reads
 * fetch remotely and store the time-stamped copy before emitting it, while the observe methods
 * read only the local store. Profile edits and social-network updates go only to the server and
 * leave the cache as it is.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.applyIfSuccess
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.isFollower
import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.extensions.toResponseCompletable
import com.bravebex.evry.extensions.toState
import com.bravebex.evry.extensions.toSuccess
import com.bravebex.evry.extensions.toUser
import com.bravebex.evry.extensions.tryAsync
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.remote.v2.UserUpdateData
import com.bravebex.evry.model.remote.v4.UserProfilePatchData
import com.bravebex.evry.model.remote.v4.user.UserRelation
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserProfileRepository(
    private val userRemoteDataSource: UserProfileRemoteDataSource,
    private val userLocalDataSource: UserProfileStore
) {
    /**
     * Gives code in the same module access to the two constructor-supplied stores.
     */
    internal val localDataSource get() = userLocalDataSource
    internal val remoteDataSource get() = userRemoteDataSource

    /**
     * After a server Success on a cached profile, the new relation comes from the old one:
     * "friend" if isFollower() holds, otherwise "followed_by_me". The star flag is carried over. A
     * server Failure is returned as is and the cache is not touched.
     */
    suspend fun followUserById(id: String): State<String> = tryAsync {
        when (val result = userRemoteDataSource.followUserById(id)) {
            is State.Success -> {
                val profile = userLocalDataSource.getUserById(id)
                if (profile != null) {
                    userLocalDataSource.updateUser(
                        profile.copy(
                            relation = UserRelation(
                                relation = if (profile.isFollower()) "friend" else "followed_by_me",
                                isStarred = profile.relation?.isStarred
                            ),
                            updatedAt = System.currentTimeMillis()
                        )
                    )
                    // Leaving the tryAsync block here skips the remote fetch below for profiles
                    // that are already cached.
                    return@tryAsync id.toState()
                }
                // Not cached locally: fetch the profile and store it
                val remoteResult = userRemoteDataSource.getUserProfileSuspend(id)
                // Only a successful fetch is inserted, but the id is still returned as success
                // when this fetch fails.
                remoteResult.applyIfSuccess { user ->
                    userLocalDataSource.insertUser(user.copy(updatedAt = System.currentTimeMillis()))
                }
                id.toState()
            }
            is State.Failure -> result
        }
    }

    /**
     * isMyProfile and requestData are passed straight to the remote call. The only thing this
     * method adds is the tryAsync wrapping.
     */
    suspend fun getUserCircleByType(
        userId: String,
        isMyProfile: Boolean,
        requestData: UserRequestData
    ): State<List<UserProfile>> = tryAsync {
        // One's own unfiltered circle is also stored locally, where the own lists read it.
        userRemoteDataSource.getUserCircles(
            userId,
            isMyProfile,
            requestData
        )
    }

    /** The circle's page from the server, stored when it is one's own (getUserCircleByTypeBody). */
    private suspend fun UserProfileRemoteDataSource.getUserCircles(userId: String, isMyProfile: Boolean, data: UserRequestData) =
        getUserCircleByTypeBody(userId, isMyProfile, data)

    suspend fun searchUsersProfile(
        data: UserRequestData
    ): State<List<UserProfile>> = tryAsync {
        // Searches only on the server and writes no results locally. searchLocalUsers, by
        // contrast, reads only the store.
        userRemoteDataSource.searchUsersV4(data)
    }

    /**
     * After a server Success, the cached relation "friend" becomes "follows_me". Any other value,
     * including a missing relation (treated as "none"), becomes "none". For example,
     * "followed_by_me" becomes "none". The star flag is kept.
     */
    suspend fun unfollowUserById(id: String): State<String> = tryAsync {
        when (val result = userRemoteDataSource.unfollowUserById(id)) {
            is State.Success -> {
                val profile = userLocalDataSource.getUserById(id)
                if (profile != null) {
                    userLocalDataSource.updateUser(
                        profile.copy(
                            relation = UserRelation(
                                relation = if ((profile.relation?.relation ?: "none") == "friend")
                                    "follows_me"
                                else "none",
                                isStarred = profile.relation?.isStarred
                            ),
                            updatedAt = System.currentTimeMillis()
                        )
                    )
                    return@tryAsync id.toState()
                }
                // Not cached locally: fetch the profile and store it
                val remoteResult = userRemoteDataSource.getUserProfileSuspend(id)
                // As with following, the id is returned as success whether or not this fetch
                // succeeds.
                remoteResult.applyIfSuccess { user ->
                    userLocalDataSource.insertUser(user.copy(updatedAt = System.currentTimeMillis()))
                }
                id.toState()
            }
            is State.Failure -> result
        }
    }

    /**
     * Changes only isStarred, setting it to true. The follow relation, which may be null, is
     * copied unchanged.
     */
    suspend fun starUserById(id: String): State<String> = tryAsync {
        when (val result = userRemoteDataSource.starUserById(id)) {
            is State.Success -> {
                val profile = userLocalDataSource.getUserById(id)
                if (profile != null) {
                    userLocalDataSource.updateUser(
                        profile.copy(
                            relation = UserRelation(
                                relation = profile.relation?.relation,
                                isStarred = true
                            ),
                            updatedAt = System.currentTimeMillis()
                        )
                    )
                    return@tryAsync id.toState()
                }
                // Not cached locally: fetch the profile and store it
                val remoteResult = userRemoteDataSource.getUserProfileSuspend(id)
                remoteResult.applyIfSuccess { user ->
                    userLocalDataSource.insertUser(user.copy(updatedAt = System.currentTimeMillis()))
                }
                id.toState()
            }
            is State.Failure -> result
        }
    }

    /**
     * Does the same as starUserById, except that isStarred is set to false.
     */
    suspend fun unstarUserById(id: String): State<String> = tryAsync {
        when (val result = userRemoteDataSource.unstarUserById(id)) {
            is State.Success -> {
                val profile = userLocalDataSource.getUserById(id)
                if (profile != null) {
                    userLocalDataSource.updateUser(
                        profile.copy(
                            relation = UserRelation(
                                relation = profile.relation?.relation,
                                isStarred = false
                            ),
                            updatedAt = System.currentTimeMillis()
                        )
                    )
                    return@tryAsync id.toState()
                }
                // Not cached locally: fetch the profile and store it
                val remoteResult = userRemoteDataSource.getUserProfileSuspend(id)
                remoteResult.applyIfSuccess { user ->
                    userLocalDataSource.insertUser(user.copy(updatedAt = System.currentTimeMillis()))
                }

                id.toState()
            }
            is State.Failure -> result
        }
    }

    /**
     * Works only on the local store and makes no server call. The deletion result is mapped to a
     * State with toSuccess, or with toFailure on failure.
     */
    suspend fun clearUsersByConnections(connectionType: String): State<Unit> = tryAsync {
        val result = userLocalDataSource.deleteByRelationType(connectionType)
        runCatching { result }.fold(
            onSuccess = { it.toSuccess() },
            onFailure = { it.toFailure() }
        )
    }

    /**
     * The remote profile is stamped with the current time, inserted locally, and that same stamped
     * copy is emitted. Because flatMap runs only on a successful fetch, a fetch error propagates
     * and no insert happens.
     */
    fun getUserProfile(userId: String): Single<UserProfile> = userRemoteDataSource.fetchUserProfile(userId).flatMap {
        Single.fromCallable {
            val profile = it.copy(updatedAt = System.currentTimeMillis())
            userLocalDataSource.insertUser(profile)
            profile
        }
    }

    /**
     * Whatever relation the server returned is replaced by "friend" with isStarred false before
     * the profile is stored and emitted.
     */
    fun getPrivateUserProfile(userId: String): Single<UserProfile> = userRemoteDataSource.observeUserProfile(userId).flatMap {
        Single.fromCallable {
            val profile = it.copy(
                relation = UserRelation(
                    relation = "friend",
                    isStarred = false
                ),
                updatedAt = System.currentTimeMillis()
            )
            userLocalDataSource.insertUser(profile)
            profile
        }
    }

    /**
     * Reads only the local store and makes no network request.
     */
    fun getLocalUserProfile(userId: String): Single<UserProfile> = userLocalDataSource.getUserByIdSingle(userId)

    fun searchLocalUsers(query: String): Single<List<UserProfile>> = userLocalDataSource.searchUsers(query)

    /**
     * pageLimit caps each emitted list through take. For example, with 35 users and pageLimit 20,
     * the first 20 are emitted. A negative pageLimit makes take throw IllegalArgumentException.
     */
    fun observeUserByConnection(
        userId: String,
        isMyProfile: Boolean,
        connectionType: ConnectionType,
        pageLimit: Int
    ): Flow<List<UserProfile>> = UserProfileRepositoryObserveUserByConnectionFlow(
        userLocalDataSource.observeUsersByConnection(connectionType), this, userId, isMyProfile, connectionType, pageLimit
    ).map { users ->
        users.take(pageLimit)
    }

    /**
     * Takes the count from the local store's observeUserCount and makes no server request.
     */
    fun observeFriendsCount(): Flowable<Int> {
        return userLocalDataSource.observeUserCount()
    }

    fun observeUserProfile(userId: String): Observable<UserProfile> {
        return userLocalDataSource.findUserById(userId)
    }

    /**
     * Unlike the fetch paths, this does not stamp updatedAt. The star flag is reset to false, and
     * the value returned by insertUser is emitted.
     */
    fun saveUserAsFriend(user: UserProfile): Single<Long> = Single.fromCallable {
        userLocalDataSource.insertUser(
            user.copy(
                relation = UserRelation(
                    relation = "friend",
                    isStarred = false
                )
            )
        )
    }

    /**
     * On every emission of the local list, each entry is converted with toUser.
     */
    fun observeFriends(): Flowable<List<User>> = userLocalDataSource.observeAllUsers().map { list ->
        list.map { it.toUser() }
    }

    /**
     * Empties only the local store and leaves server-side data unchanged.
     */
    fun clearLocalCache() = fromCallable2 {
        userLocalDataSource.clear()
    }

    /**
     * The server call is turned into a Completable by toResponseCompletable. The cached profile is
     * not changed, so local observers see the new networks only after a later fetch stores them.
     */
    fun updateSocialNetworks(
        userId: String,
        socialNetworks: List<UserSocialNetwork>
    ) = userRemoteDataSource
        .updateSocialNetworks(userId, socialNetworks)
        .toResponseCompletable()

    /**
     * Takes the same server-only path as updateSocialNetworks, sending a UserProfilePatchData
     * payload, and leaves the cache alone.
     */
    fun patchUserProfile(
        id: String,
        profileData: UserProfilePatchData
    ) = userRemoteDataSource.patchUserProfile(id, profileData).toResponseCompletable()

    /**
     * Sends a UserUpdateData payload to the server and, like the patch call, leaves the cache
     * alone.
     */
    fun updateUserProfile(
        id: String,
        profileData: UserUpdateData
    ) = userRemoteDataSource.updateUserProfile(id, profileData).toResponseCompletable()
}
