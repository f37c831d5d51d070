package com.bravebex.evry.interactions.users.avatar

import io.reactivex.Completable
import api.EvryApi
import okhttp3.MultipartBody

/**
 * This passes straight through to EvryApi and adds no caching or retries.
 */
class AvatarRemoteDataSource(private val braveBexApi: EvryApi) {
    fun deleteAvatar(userId: String): Completable =
        braveBexApi.deleteAvatar(userId)

    fun uploadAvatar(userId: String, multipartBody: MultipartBody.Part): Completable =
        braveBexApi.uploadAvatar(userId, multipartBody)
}
