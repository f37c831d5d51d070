/*
 * Fetches user records from ChatApi, once as an RxJava Single and otherwise as suspend calls that
 * wrap the outcome in Result2. Each suspend call runs its request synchronously inside
 * suspendCoroutine and resumes exactly once. It resumes with success when the body is non-null,
 * and with failure when the body is null or anything is thrown.
 */
package com.bravebex.chat.model.remote

import com.bravebex.chat.model.remote.data.BravebexUserData
import com.bravebex.chat.model.remote.data.RemoteConfigFetcher
import com.bravebex.chat.model.remote.data.UserInfo
import com.bravebex.chat.remote.api.ChatApi
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import result.Result2
import result.failure
import result.success

class BravebexUserRemoteDataSource(
    private val chatApi: ChatApi
) {

    fun fetchUser(bravebexUserUid: String): Single<BravebexUserData> {
        return chatApi.getUser(RemoteConfigFetcher(bravebexUserUid))
    }

    /**
     * The uid is wrapped in RemoteConfigFetcher as the request argument, the same way fetchUser
     * does it. A null body makes !! throw inside runCatching, so it turns into failure instead of
     * escaping.
     */
    suspend fun loadTinodeUserData(uid: String): Result2<BravebexUserData> = suspendCoroutine { continuation ->
        try {
            val response = chatApi.getTinodeUser(RemoteConfigFetcher(uid)).execute()
            continuation.resume(
                runCatching { response.body()!! }.fold({ success(it) }, { failure(it) })
            )
        } catch (e: Throwable) {
            continuation.resume(failure(e))
        }
    }

    suspend fun loadUserInfo(uid: String): Result2<List<UserInfo>> = suspendCoroutine { continuation ->
        try {
            val response = chatApi.getUserInfo(uid).execute()
            continuation.resume(
                runCatching { response.body()!! }.fold({ success(it) }, { failure(it) })
            )
        } catch (e: Throwable) {
            continuation.resume(failure(e))
        }
    }

    /**
     * The whole uid list goes out in one request, so the result is a single Result2 for all users
     * rather than one per uid.
     */
    suspend fun loadUsersInfo(uid: List<String>): Result2<List<UserInfo>> = suspendCoroutine { continuation ->
        try {
            val response = chatApi.getUsersInfo(uid).execute()
            continuation.resume(
                runCatching { response.body()!! }.fold({ success(it) }, { failure(it) })
            )
        } catch (e: Throwable) {
            continuation.resume(failure(e))
        }
    }
}
