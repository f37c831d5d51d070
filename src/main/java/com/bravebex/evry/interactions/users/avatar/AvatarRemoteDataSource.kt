package com.bravebex.evry.interactions.users.avatar

import io.reactivex.Completable
import network.BackendApi
import okhttp3.MultipartBody

/**
 * This passes straight through to BackendApi and adds no caching or retries.
 */
class AvatarRemoteDataSource(private val braveBexApi: BackendApi) {
    fun deleteAvatar(userId: String): Completable =
        braveBexApi.deleteAvatar(userId)

    fun uploadAvatar(userId: String, multipartBody: MultipartBody.Part): Completable =
        braveBexApi.uploadAvatar(userId, multipartBody)
}
