/*
 * Helpers around the system DownloadManager: a status check plus pause and suspend operations that
 * write straight into the download provider. The write path reads the manager's private base URI
 * and ContentResolver by reflection, then issues one update covering all the given ids.
 */
package com.bravebex.flat.utils

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.bravebex.evry.extensions.fromCallable2
import io.reactivex.Completable

object DownloadUtils {
    private fun LongArray.stringify() = Array(this.size) { this[it].toString() }

    /**
     * Builds a selection with one `prefix = ?` placeholder per id, joined by OR and wrapped in
     * parentheses; stringify supplies the matching arguments in the same order.
     */
    private fun LongArray.getWhereClauseForIds(prefix: String = DownloadManager.COLUMN_ID): String {
        return "(${this.toList().joinToString("OR ") { "$prefix = ?" }})"
    }

    private fun updateDownloadResolver(
        downloadManager: DownloadManager,
        fileIds: List<Long>,
        values: ContentValues
    ): Completable {
        return fromCallable2 {
            // getDeclaredField throws if the named field is absent on the running platform, so
            // such a failure is raised inside the fromCallable2 block.
            val sBaseUriField = downloadManager.javaClass.getDeclaredField("mBaseUri").apply {
                isAccessible = true
            }
            val sBaseUri = sBaseUriField.get(downloadManager) as Uri
            val mResolverField =
                downloadManager.javaClass.getDeclaredField("mResolver").apply { isAccessible = true }
            val mResolver = mResolverField.get(downloadManager) as ContentResolver
            mResolver.update(
                sBaseUri,
                values,
                fileIds.toLongArray().getWhereClauseForIds(),
                fileIds.toLongArray().stringify()
            )
        }
    }

    fun getDownloadManager(context: Context): DownloadManager {
        return context
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Pending and running count as active; every other status, such as paused, successful or
     * failed, does not.
     */
    fun isActive(status: Int): Boolean {
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
    }

    /**
     * Writes control 1 for every id and leaves the other columns unchanged.
     */
    fun pauseDownloads(downloadManager: DownloadManager, fileIds: List<Long>): Completable {
        val values = ContentValues().apply {
            put(
                "control", 1
            )
        }

        return updateDownloadResolver(downloadManager, fileIds, values)
    }

    fun suspendDownloads(downloadManager: DownloadManager, fileIds: List<Long>): Completable {
        val values = ContentValues().apply {
            // 190 is the provider's pending status
            put("status", 190)
            put("control", 0)
        }

        return updateDownloadResolver(downloadManager, fileIds, values)
    }
}
