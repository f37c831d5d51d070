/*
 * Connects callers to two repositories: profileRepository supplies the current user's id and
 * profile changes, and userProfileRepository does the profile, connection and search work. Profile
 * reads and writes use RxJava types, while follow and star calls, circle loads and searches are
 * suspend functions returning State. Each write (email, display name and bio, social networks)
 * reloads the private profile only after the write completes. List loads turn each item into a
 * ProfileItem with toProfileItem, dropping nulls, and some pair the list with the request's query
 * so callers can match a response to the query that produced it.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toProfileItem
import com.bravebex.evry.extensions.toState
import com.bravebex.evry.extensions.toSuccess
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.remote.v2.UserUpdateData
import com.bravebex.evry.model.remote.v4.UserProfilePatchData
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class UserProfileInteractor(
    private val profileRepository: ProfileRepository,
    private val userProfileRepository: UserProfileRepository
) {
    /**
     * Returns the State of unfollowUserById unchanged; the interactor adds no handling.
     */
    suspend fun fetchUserNameState(userId: String): State<String> = userProfileRepository.unfollowUserById(userId)

    fun getCurrentUserProfile(): Single<UserProfile> {
        // The profile is fetched only after the current user id resolves, so a failure there skips
        // the fetch.
        // One's own profile is stored as the server sends it (GetPrivateUserProfileAction):
        // getPrivateUserProfile stores what it loads as a friend, which put the user in her own
        // Buddies.
        return profileRepository.userId
            .flatMap { userProfileRepository.remoteDataSource.observeUserProfile(it) }
            .map { GetPrivateUserProfileAction(userProfileRepository, it).invoke() }
    }

    /**
     * andThen subscribes to the reload only after the update completes, and ignoreElement drops
     * the loaded profile, so the Completable just reports that both steps finished; an error in
     * either ends it.
     */
    fun updateUserEmail(userId: String, email: String): Completable {
        return userProfileRepository
            .updateUserProfile(userId, UserUpdateData(email = email))
            .andThen(userProfileRepository.getPrivateUserProfile(userId).ignoreElement())

    }

    fun getUserProfile(userId: String): Single<UserProfile> {
        return userProfileRepository.getUserProfile(userId)
    }

    /**
     * Two passes: the first converts items, the second adds the query, and a Failure skips both
     * unchanged. Example: query "ann" with three items, one mapping to null, gives
     * Success(Pair("ann", two items)).
     */
    suspend fun loadUsersFriends(
        userId: String,
        isMyProfile: Boolean,
        requestData: UserRequestData
    ): State<Pair<String, List<ProfileItem>>> {
        val profilesState = when (val state = userProfileRepository.getUserCircleByType(userId, isMyProfile, requestData)) {
            is State.Success -> state.data.mapNotNull { it.toProfileItem() }.toSuccess()
            is State.Failure -> state
        }
        return when (profilesState) {
            is State.Success -> Pair(requestData.query, profilesState.data).toState()
            is State.Failure -> profilesState
        }
    }

    suspend fun loadUsersFriendsByQuery(requestData: UserRequestData): State<Pair<String, List<ProfileItem>>> {
        // blockingGet waits for the id Single on Dispatchers.Default rather than the caller's
        // thread; an error from the Single is thrown out of this suspend function.
        val userId = withContext(Dispatchers.Default) {
            profileRepository.userId.blockingGet()
        }
        // isMyProfile is fixed to true because the id is the current user's own.
        val profilesState = when (val state = userProfileRepository.getUserCircleByType(userId, true, requestData)) {
            is State.Success -> state.data.mapNotNull { it.toProfileItem() }.toSuccess()
            is State.Failure -> state
        }
        return when (profilesState) {
            is State.Success -> Pair(requestData.query, profilesState.data).toState()
            is State.Failure -> profilesState
        }
    }


    /**
     * Returns the State of followUserById unchanged.
     */
    suspend fun fetchUserSummaryState(userId: String): State<String> = userProfileRepository.followUserById(userId)

    /**
     * Completes once userProfileRepository.clearLocalCache completes; it only delegates to the
     * repository.
     */
    fun logoutUser(): Completable = userProfileRepository.clearLocalCache()

    suspend fun refreshConnectionState(connectionType: ConnectionType): State<Unit> {
        // Only the type value of the ConnectionType reaches the repository.
        return userProfileRepository.clearUsersByConnections(connectionType.type)
    }

    /**
     * The outer flow emits the current id once, with the blocking read moved to
     * Dispatchers.Default by flowOn; flatMapLatest then follows that id's connection list for the
     * given page.
     */
    fun observeUserByConnection(
        connectionType: ConnectionType,
        page: Int
    ): Flow<List<ProfileItem>> = flow {
        emit(profileRepository.userId.blockingGet())
    }
        .flowOn(Dispatchers.Default)
        .flatMapLatest { id ->
            userProfileRepository
                .observeUserByConnection(id, true, connectionType, page)
                .map { profile ->
                    profile.map {
                        // Each emitted list is converted item by item, keeping its order.
                        it.toProfileItem()
                    }
                }
        }

    /**
     * Passes the repository's observeFriendsCount stream through unchanged.
     */
    fun observeNotificationCount(): Flowable<Int> = userProfileRepository.observeFriendsCount()

    /**
     * Ids flow from the current id and later profile changes into a profile lookup, and then into
     * a live observeUserProfile stream for that profile's id.
     */
    fun observePrivateUserProfile(): Observable<UserProfile> {
        return profileRepository
            .observeProfile()
            .map { (uid) ->
                uid
            }
            // The id held now (none before the first profile), then each change: observeProfile does
            // not replay a profile set before.
            .startWith(profileRepository.userId.toObservable().onErrorResumeNext(Observable.empty()))
            .flatMap {
                // When the local read fails, the private profile is fetched instead. If that fetch
                // fails too, the error reaches the outer stream and ends it.
                return@flatMap userProfileRepository
                    .getLocalUserProfile(it)
                    .onErrorResumeNext(userProfileRepository.getPrivateUserProfile(it))
                    .toObservable()
            }
            .map { (id) ->
                id
            }
            .switchMap {
                // switchMap disposes the earlier observeUserProfile subscription, so only the stream
                // for the latest profile reaches the output.
                return@switchMap userProfileRepository.observeUserProfile(it)
            }
    }

    /**
     * Items that toProfileItem maps to null are dropped; a Failure is returned as it came.
     */
    suspend fun searchUsersProfiles(requestData: UserRequestData): State<List<ProfileItem>> {
        return when (val state = userProfileRepository.searchUsersProfile(requestData)) {
            is State.Success -> state.data.mapNotNull { it.toProfileItem() }.toSuccess()
            is State.Failure -> state
        }
    }

    /**
     * Same conversion as searchUsersProfiles, but a Success is paired with requestData.query.
     */
    suspend fun searchUsersProfilesByQuery(requestData: UserRequestData): State<Pair<String, List<ProfileItem>>> {
        val profilesState = when (val state = userProfileRepository.searchUsersProfile(requestData)) {
            is State.Success -> state.data.mapNotNull { it.toProfileItem() }.toSuccess()
            is State.Failure -> state
        }
        return when (profilesState) {
            is State.Success -> Pair(requestData.query, profilesState.data).toState()
            is State.Failure -> profilesState
        }
    }

    /**
     * displayName and bio are passed as given, including null, and the private profile is reloaded
     * only after the patch completes.
     */
    fun updateUserProfile(userId: String, displayName: String?, bio: String?): Completable {
        return userProfileRepository
            .patchUserProfile(userId, UserProfilePatchData(displayName, bio))
            .andThen(userProfileRepository.getPrivateUserProfile(userId).ignoreElement())
    }

    fun updateSocialNetworks(
        userId: String,
        socialNetworks: List<UserSocialNetwork>
    ): Completable {
        // The list is sent whole, and the reload runs only once the update completes.
        return userProfileRepository
            .updateSocialNetworks(userId, socialNetworks)
            .andThen(userProfileRepository.getPrivateUserProfile(userId).ignoreElement())
    }

    suspend fun fetchCurrentUserIdState(userId: String): State<String> {
        // Returns the State of starUserById unchanged.
        return userProfileRepository.starUserById(userId)
    }

    fun observeUserProfile(userId: String): Observable<UserProfile> = userProfileRepository.observeUserProfile(userId)

    /**
     * Returns the State of unstarUserById unchanged.
     */
    suspend fun fetchUserStatusState(userId: String): State<String> = userProfileRepository.unstarUserById(userId)
}
