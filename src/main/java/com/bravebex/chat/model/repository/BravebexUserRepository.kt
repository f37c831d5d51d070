/*
 * Resolves bravebex users to ChatFulldiveUser by checking the local data source first and falling
 * back to the remote source. Each remotely fetched user goes through saveUser, which maps it with
 * its avatar and inserts it locally, so later lookups for that uid are served from the cache.
 * getUserInfo collapses every miss or error to null, getUserInfoState passes failure and loading
 * through, and getUsersInfo caches a batch without returning it.
 */
package com.bravebex.chat.model.repository

import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.chat.model.local.BravebexUserLocalDataSource
import com.bravebex.chat.model.remote.BravebexUserRemoteDataSource
import com.bravebex.chat.model.remote.data.BravebexUserDto
import com.bravebex.chat.model.remote.data.BravebexUserInfo
import com.bravebex.chat.model.remote.data.BravebexUserMapper
import entity.ChatFulldiveUser
import io.reactivex.Single
import result.Result2 as Result
import result.getOrNull
import result.toResult
import result.toSuccess

class BravebexUserRepository(
    private val avatarInteractor: AvatarInteractor,
    private val bravebexUserRemoteDataSource: BravebexUserRemoteDataSource,
    private val bravebexUserLocalDataSource: BravebexUserLocalDataSource
) {

    /**
     * Maps a bravebex user with its avatar and caches it.
     *
     * @param bravebexUserDto source BravebexUser
     */
    private suspend fun saveUser(bravebexUserDto: BravebexUserDto): ChatFulldiveUser {
        // The avatar has to be fetched before mapping because the mapper takes it as a second
        // argument alongside the DTO.
        val avatar = avatarInteractor.getAvatar(bravebexUserDto.profile.avatar)
        return BravebexUserMapper
            .map(bravebexUserDto, avatar)
            .also {
                // Inserting before returning is what lets the local lookups in getUserInfo and
                // getUserInfoState find this user next time without a network call.
                bravebexUserLocalDataSource.insertBravebexUser(it)
            }
    }

    fun getUserInfoObservable(bravebexUserUid: String): Single<BravebexUserInfo> {
        return bravebexUserRemoteDataSource.fetchUser(bravebexUserUid)
    }

    /**
     * @param userName uid of the user
     */
    suspend fun getUserInfo(userName: String): ChatFulldiveUser? {
        // A cached hit returns at once; only a null from the local store leads to a remote load.
        bravebexUserLocalDataSource.findBravebexUser(userName)?.let {
            return it
        }
        val remoteResult = bravebexUserRemoteDataSource.loadUserInfo(userName)
        // Failure, loading and an empty list all give null, and only the first user in the list is
        // saved and returned.
        return remoteResult.getOrNull()?.firstOrNull()?.let {
            saveUser(it)
        }
    }

    /**
     * @param userName uid of the user
     */
    suspend fun getUserInfoState(userName: String): Result<ChatFulldiveUser?> {
        bravebexUserLocalDataSource.findBravebexUser(userName)?.let {
            return it.toSuccess()
        }
        val remoteResult = bravebexUserRemoteDataSource.loadUserInfo(userName)
        return when (remoteResult) {
            is Result.Success -> {
                val users = remoteResult.value
                val user = users.firstOrNull()?.let {
                    saveUser(it)
                }
                user.toResult()
            }
            is Result.Failure -> Result.Failure(remoteResult.error)
            is Result.Loading -> Result.Loading()
        }
    }

    /**
     * @param userNames uid of users
     */
    suspend fun getUsersInfo(userNames: List<String>) {
        val unknownNames = userNames.map { userName ->
            bravebexUserLocalDataSource.getUserName(userName)
            userName
        }
        // With an empty input list this returns before any remote call is made.
        if (unknownNames.isEmpty()) {
            return
        }
        val remoteResult = bravebexUserRemoteDataSource.loadUsersInfo(unknownNames)
        // Failure and loading both return quietly, so nothing is cached and the caller gets no
        // signal.
        if (remoteResult !is Result.Success) {
            return
        }
        val users = remoteResult.value
        for (user in users) {
            saveUser(user)
        }
        Unit.toResult()
    }

    suspend fun fetchUserInfo(userName: String): Result<BravebexUserInfo> {
        return bravebexUserRemoteDataSource.loadTinodeUserData(userName)
    }

    suspend fun setOnline(online: Boolean) {
        bravebexUserLocalDataSource.setAllOnline(online)
    }
}
