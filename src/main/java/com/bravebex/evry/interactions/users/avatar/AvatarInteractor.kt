/*
 * Handles avatars: deleting and uploading go through AvatarRepository and then evict the cached
 * Picasso images, while the URL helpers build an avatar address from a user id and a size index.
 * getUserAvatarUrl takes the id from ProfileInteractor.
 */
package com.bravebex.evry.interactions.users.avatar

import android.content.Context
import android.net.Uri
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.flat.utils.ImageUtils
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Single
import network.BaseRetrofitClient

class AvatarInteractor(
    private val profileInteractor: ProfileInteractor,
    private val avatarRepository: AvatarRepository,
    private val context: Context
) {


    fun deleteAvatar(userId: String): Completable =
        avatarRepository.deleteAvatar(userId)
            .doOnComplete { evictAvatarCache(userId) }

    private fun evictAvatarCache(userId: String) {
        // Invalidates the URLs for size indices 0 to 2, so Picasso refetches the new or removed
        // avatar instead of serving its cached copy.
        val picasso = Picasso.get()
        picasso.invalidate(AvatarUtils.getAvatarUrl(userId, 0))
        picasso.invalidate(AvatarUtils.getAvatarUrl(userId, 1))
        picasso.invalidate(AvatarUtils.getAvatarUrl(userId, 2))
    }

    fun resolveFilePath(uri: Uri): String? =
        ImageUtils.resolveImagePath(context, uri)

    fun buildAvatarUrl(uid: String, size: Int): String {
        return if (uid.isNotEmpty()) {
            // The modulo wraps any size past the last name back into range; a negative size still
            // gives a negative index and throws.
            val sizeName = AvatarUtils.sizeNames[size % AvatarUtils.sizeNames.size]
            BaseRetrofitClient.resolveBaseUrl("https://api.service.example/v4/users/$uid/avatar?type=$sizeName")
        } else {
            ""
        }
    }

    fun getUserAvatarUrl(): Single<String> =
        profileInteractor.getUserId().map { uid -> buildAvatarUrl(uid, 0) }


    fun uploadAvatar(userId: String, fileUri: Uri): Completable {
        return avatarRepository
            .uploadUserProfilePhoto(userId, fileUri)
            .doOnComplete { evictAvatarCache(userId) }
    }

    /** The avatar a chat profile names, or "" when it has none. */
    fun getAvatar(avatarUrl: String?): String = avatarUrl.orEmpty()
}
