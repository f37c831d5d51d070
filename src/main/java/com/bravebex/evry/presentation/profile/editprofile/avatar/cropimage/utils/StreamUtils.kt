package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.Closeable
import java.io.IOException

/**
 * Bitmap decoding helpers for the crop screen: sample size, EXIF orientation and closing streams.
 */
object StreamUtils {

    /**
     * The largest power of two that keeps both sides of the decoded image at or above the request.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        while (options.outWidth / (inSampleSize * 2) >= reqWidth &&
            options.outHeight / (inSampleSize * 2) >= reqHeight
        ) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * ExifInterface.ORIENTATION_UNDEFINED when the image cannot be read.
     */
    fun getExifOrientation(context: Context, uri: Uri): Int =
        try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                ExifInterface(stream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            } ?: ExifInterface.ORIENTATION_UNDEFINED
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_UNDEFINED
        }

    fun getRotationDegrees(exifOrientation: Int): Int = when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
    }

    /**
     * -1 for the mirrored orientations, 1 otherwise.
     */
    fun getFlipScale(exifOrientation: Int): Int = when (exifOrientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> -1
        else -> 1
    }

    /**
     * Null when the bitmap is too large to copy.
     */
    fun transformBitmap(bitmap: Bitmap, matrix: Matrix): Bitmap? =
        try {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            null
        }

    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
