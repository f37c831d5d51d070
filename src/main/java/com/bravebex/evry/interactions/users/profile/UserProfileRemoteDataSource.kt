/*
 * Wraps the remote API client so that user profile reads, writes, follow and star actions, search
 * and connection lists reach callers either as RxJava Singles or as a State result. The
 * Single-returning methods hand the API's Single straight back. The suspend methods run a call
 * synchronously with execute() and map the response to State. Any Throwable, including a null
 * body, becomes a failure State instead of escaping.
 */
package com.bravebex.evry.interactions.users.profile

import api.EvryApi
import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.extensions.toNoContentState
import com.bravebex.evry.extensions.toResponseState
import com.bravebex.evry.extensions.toSuccess
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.remote.v2.UserUpdateData
import com.bravebex.evry.model.remote.v4.ResponseData
import com.bravebex.evry.model.remote.v4.UserProfilePatchData
import com.bravebex.evry.model.remote.v4.user.UserRequestData
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import io.reactivex.Single

class UserProfileRemoteDataSource(
    private val braveBexApi: EvryApi,
) {
    /**
     * Reads through getPrivateProfile, whereas fetchUserProfile below reads through
     * getUserProfile, so the two methods hit different endpoints for the same user id.
     */
    fun observeUserProfile(userId: String): Single<UserProfile> {
        return braveBexApi.getPrivateProfile(userId)
    }

    fun fetchUserProfile(userId: String): Single<UserProfile> {
        return braveBexApi.getUserProfile(userId)
    }

    /**
     * Uses the Call-based getUserProfileCall, so the result is available inside a coroutine rather
     * than as a Single.
     */
    suspend fun getUserProfileSuspend(userId: String): State<UserProfile> {
        return try {
            // execute() blocks the calling thread until the response arrives, and body()!! throws
            // on a null body, which the catch turns into a failure.
            braveBexApi.getUserProfileCall(userId).execute().body()!!.toSuccess()
        } catch (error: Throwable) {
            error.toFailure()
        }
    }

    fun updateUserProfile(
        id: String,
        profileData: UserUpdateData
    ): Single<ResponseData> {
        return braveBexApi.updateUser(id, profileData)
    }

    fun patchUserProfile(
        id: String, profileData: UserProfilePatchData
    ): Single<ResponseData> {
        return braveBexApi.updatePrivateProfile(id, profileData)
    }

    fun updateSocialNetworks(
        userId: String, socialNetworks: List<UserSocialNetwork>
    ): Single<ResponseData> {
        return braveBexApi.updateSocialNetworks(userId, socialNetworks)
    }

    suspend fun followUserById(userId: String): State<Boolean> {
        return try {
            // Follow and star go through toResponseState, while unfollow and unstar go through
            // toNoContentState.
            braveBexApi.followUser(userId).execute().toResponseState()
        } catch (error: Throwable) {
            error.toFailure()
        }
    }

    suspend fun unfollowUserById(userId: String): State<Boolean> {
        return try {
            braveBexApi.unfollowUser(userId).execute().toNoContentState()
        } catch (error: Throwable) {
            error.toFailure()
        }
    }

    suspend fun starUserById(userId: String): State<Boolean> {
        return try {
            braveBexApi.starUser(userId).execute().toResponseState()
        } catch (error: Throwable) {
            error.toFailure()
        }
    }

    suspend fun unstarUserById(userId: String): State<Boolean> {
        return try {
            braveBexApi.unstarUser(userId).execute().toNoContentState()
        } catch (error: Throwable) {
            error.toFailure()
        }
    }

    suspend fun searchUsersV4(data: UserRequestData): State<List<UserProfile>> {
        return try {
            // The query, skip and limit values pass through unchanged, so paging is decided by the
            // caller.
            braveBexApi.searchUsers(data.query, data.skip, data.limit).execute().body()!!.toSuccess()
        } catch (error: Throwable) {
            error.toFailure()
        }
    }

    suspend fun getUserConnections(
        userId: String, data: UserRequestData
    ): State<List<UserProfile>> {
        // The when chooses only which call to build, so execute, unwrap and error handling happen
        // once for whichever branch wins; for example, FOLLOWERS calls getUserFollowersList with
        // the same query, skip and limit.
        return try {
            (when (data.connectionType) {
                is ConnectionType.FRIENDS -> braveBexApi.getUserFriendsList(
                    userId, data.query, data.skip, data.limit
                )

                is ConnectionType.FOLLOWING -> braveBexApi.getUserFollowingList(
                    userId, data.query, data.skip, data.limit
                )

                is ConnectionType.FOLLOWERS -> braveBexApi.getUserFollowersList(
                    userId, data.query, data.skip, data.limit
                )

                // Any other connection type falls back to the friends list
                else -> braveBexApi.getUserFriendsList(userId, data.query, data.skip, data.limit)
            }).execute().body()!!.toSuccess()
        } catch (error: Throwable) {
            error.toFailure()
        }
    }
}
