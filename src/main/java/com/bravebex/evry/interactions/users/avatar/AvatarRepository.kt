/*
 * Turns a picked image into a compressed JPEG multipart part and uploads it, or deletes an avatar,
 * through AvatarRemoteDataSource. uploadUserProfilePhoto builds the part inside a Single on the
 * computation scheduler, then runs the upload from the io scheduler. emitAvatarPart bridges the
 * nullable result of createAvatarPart into that Single.
 */
package com.bravebex.evry.interactions.users.avatar

import android.content.Context
import android.net.Uri
import android.graphics.BitmapFactory
import com.bravebex.evry.Dimen
import com.bravebex.evry.extensions.getDimensionPixels
import com.bravebex.flat.utils.FileUtils
import com.bravebex.flat.utils.ImageUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.core.scheduling.SchedulerProvider

class AvatarRepository(
    private val context: Context,
    private val avatarRemoteDataSource: AvatarRemoteDataSource,
    private val schedulers: SchedulerProvider
) {
    private fun createAvatarPart(fileUri: Uri): MultipartBody.Part? {
        val tempFile = FileUtils.createTempFileFromUri(context, fileUri)
        // Only the name is needed, so the copy is removed straight away, unless it took the picked file's place.
        if (Uri.fromFile(tempFile) != fileUri) tempFile.delete()
        // A null descriptor skips the block below, so the method returns null and the upload fails
        // with a NullPointerException.
        val desc = context.contentResolver.openFileDescriptor(fileUri, "r")
        var multipartBody: MultipartBody.Part? = null

        desc?.use {
            val bmp = BitmapFactory.decodeFileDescriptor(desc.fileDescriptor)
            val size = context.getDimensionPixels(Dimen.profile_icon_size)
            // The decoded bitmap is scaled to the profile_icon_size dimension in both directions;
            // a bitmap that cannot be decoded throws here via !!.
            val compressedBitmap = ImageUtils.compressImage(context, fileUri, bmp!!, size, size, 80)
            val imageBytes = compressedBitmap.toByteArray()
            val requestBody = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            // The part is sent under the form field avatar and is named after the temporary copy.
            multipartBody = MultipartBody.Part.createFormData("avatar", tempFile.name, requestBody)
        }

        return multipartBody
    }

    private fun emitAvatarPart(photoUri: Uri, emitter: SingleEmitter<MultipartBody.Part>) {
        val avatarPart = createAvatarPart(photoUri)

        if (avatarPart != null) emitter.onSuccess(avatarPart) else emitter.onError(NullPointerException())
    }

    fun deleteAvatar(userId: String): Completable =
        avatarRemoteDataSource.deleteAvatar(userId)

    fun uploadUserProfilePhoto(userId: String, photoUri: Uri): Completable {
        return Single.create { emitter -> emitAvatarPart(photoUri, emitter) }
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.io())
            .flatMapCompletable { multipartBody -> avatarRemoteDataSource.uploadAvatar(userId, multipartBody) }
    }

    companion object
}
