/*
 * File helpers for the avatar crop flow that report their outcome as a State instead of throwing.
 * One copies a file through NIO channels; the other writes a bitmap as JPEG to a content Uri.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.extensions.toSuccess
import com.bravebex.evry.model.data.State
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.channels.FileChannel

object ImageFileUtils {
    fun copyFile(pathFrom: String, pathTo: String): State<Unit> {
        // Paths that are equal ignoring case count as already copied, because opening the same
        // file for output would truncate it before the transfer.
        if (pathFrom.equals(pathTo, ignoreCase = true)) {
            return Unit.toSuccess()
        }
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(File(pathFrom)).channel
            destination = FileOutputStream(File(pathTo)).channel
            // Copies the whole source, from position 0 to its size. Any IO error becomes a failure
            // State, and finally closes whichever channels were opened.
            source!!.transferTo(0, source.size(), destination)
            source.close()
            return Unit.toSuccess()
        } catch (e: Exception) {
            return e.toFailure()
        } finally {
            source?.close()
            destination?.close()
        }
    }

    fun saveBitmap(context: Context, croppedBitmap: Bitmap, outputUri: Uri): State<Unit> {
        var outStream: OutputStream? = null
        try {
            outStream = context.contentResolver.openOutputStream(outputUri)
            // If the resolver gives no stream, nothing is compressed, yet the bitmap is still
            // recycled and success is returned.
            outStream?.let {
                croppedBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    it
                )
            }
            // Recycling means the caller must not draw or reuse croppedBitmap after a successful
            // return. If compress throws, this is skipped and the bitmap stays alive.
            croppedBitmap.recycle()
            return Unit.toSuccess()
        } catch (e: Exception) {
            return e.toFailure()
        } finally {
            if (outStream != null) {
                StreamUtils.close(outStream)
            }
        }
    }
}
