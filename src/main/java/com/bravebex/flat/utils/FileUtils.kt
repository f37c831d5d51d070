/*
 * Copies the content behind a Uri into a local temporary file that carries the source's display
 * name. createTempFileFromUri takes a name from getFileName, splits it with splitFileName into a
 * prefix and suffix for File.createTempFile, and then renames the result to the original name with
 * renameFile. Only after that does it open an output stream and copy the bytes with copyStream.
 * The rename must come before the stream is opened, so that the bytes are written under the final
 * name.
 */
package com.bravebex.flat.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import com.bravebex.infrastructure.FdLog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date

object FileUtils {

    @Throws(IOException::class)
    private fun copyStream(input: InputStream, output: OutputStream): Long {
        // Reads in 4096-byte chunks until read returns -1. Neither stream is closed here, and the
        // returned byte count is ignored by its caller.
        val buffer = ByteArray(4096)
        var read: Int = input.read(buffer)
        var count = 0L

        while (-1 != read) {
            output.write(buffer, 0, read)
            count += read.toLong()
            read = input.read(buffer)
        }

        return count
    }

    private fun getFileName(context: Context, uri: Uri): String {
        var result: String? = null
        // Only content URIs are queried for a display name; any other scheme falls through to the
        // path.
        if (uri.scheme == "content") {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } catch (e: Exception) {
                    FdLog.debugWithThrowable("FileUtils", "getFileName exception with message ${e.message}", e)
                } finally {
                    cursor.close()
                }
            }
        }
        // Falls back to the last path segment, so "/a/b/photo.jpg" gives "photo.jpg". A null path
        // leaves result null, and the method then returns "".
        if (result == null) {
            result = uri.path
            val cut = result?.lastIndexOf(File.separator)
            if (cut != -1) {
                result = result?.substring(cut!! + 1)
            }
        }
        return result ?: ""
    }

    private fun renameFile(file: File, newName: String): File {
        val newFile = File(file.parent, newName)
        // Comparing canonical parents rejects names that would leave the temp directory. For
        // example, "../x" or "sub/x" resolve elsewhere, and the temp file keeps its generated
        // name.
        if (newFile.canonicalFile.parentFile != file.canonicalFile.parentFile) {
            FdLog.debug("FileUtils", "Keep temp file name, $newName is not a plain file name")
            return file
        }
        if (newFile != file) {
            // Deletes an earlier file with the same name so that it does not block the rename.
            if (newFile.exists()) {
                if (newFile.delete()) {
                    FdLog.debug("FileUtils", "Delete old $newName file")
                }
            }
            if (file.renameTo(newFile)) {
                FdLog.debug("FileUtils", "Rename file to $newName")
            }
        }
        return newFile
    }

    private fun splitFileName(fileName: String): Array<String> {
        var name = fileName
        var extension = ""
        // Splits at the last dot, so "photo.tar.gz" becomes "photo.tar" and ".gz". A name with no
        // dot gets an empty extension.
        val i = name.lastIndexOf(".")
        if (i != -1) {
            name = fileName.substring(0, i)
            extension = fileName.substring(i)
        }

        // File.createTempFile throws IllegalArgumentException for a prefix shorter than three
        // characters. For example, "ab.png" becomes the current milliseconds followed by "_ab",
        // and an empty name gets only the milliseconds and "_".
        if (name.length < 3) {
            name = Date().time.toString() + "_" + name
        }

        return arrayOf(name, extension)
    }

    @Throws(IOException::class)
    fun createTempFileFromUri(context: Context, uri: Uri): File {
        // openInputStream can return null; the temp file is then still created and renamed, but
        // returned empty.
        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
        try {
            val fileName: String = getFileName(context, uri)
            val splitName: Array<String> = splitFileName(fileName)
            val tempFile = File.createTempFile(splitName[0], splitName[1])
            val temp: File = renameFile(tempFile, fileName)
            // The file is removed only when the VM exits normally, so callers must not expect it
            // to last beyond the process.
            temp.deleteOnExit()
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(temp)
            } catch (e: FileNotFoundException) {
                // When the output stream cannot be opened, the failure is logged and the empty
                // temp file is still returned.
                FdLog.errorWithThrowable("FileUtils", "Exception when creating output file stream ${e.message}", e)
            }
            try {
                if (inputStream != null) {
                    out?.let {
                        copyStream(inputStream, it)
                        inputStream.close()
                    }
                }
            } finally {
                out?.close()
            }
            return temp
        } finally {
            inputStream?.close()
        }
    }
}
