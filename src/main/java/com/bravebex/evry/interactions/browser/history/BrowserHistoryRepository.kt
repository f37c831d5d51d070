/*
 * Stores browser history rows through the database's DAO and keeps each entry's favicon as a PNG
 * image saved under a named icon folder. The paged list is built once when the repository is
 * created, so every caller gets the same LiveData of 20-row pages without placeholders. Icon paths
 * are kept on the rows, so deleting an entry or all history also removes the image files.
 */
package com.bravebex.evry.interactions.browser.history

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.BrowserHistory
import com.bravebex.flat.utils.ImageUtils
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.UUID

class BrowserHistoryRepository(
    braveBexDatabase: BraveBexDatabase,
    private val context: Context,
) {
    private val dao = braveBexDatabase.browserHistoryDao()

    private val pagedHistory: LiveData<PagedList<BrowserHistory>> = LivePagedListBuilder(
        dao.getHistoryFactory(),
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .build()
    ).build()

    fun insertBrowserHistory(browserHistory: BrowserHistory): Single<Long> =
        Single.fromCallable {
            browserHistory.apply {
                // The timestamp is refreshed at insert time and overwrites whatever the caller
                // set, so the saved time reflects when the write actually ran.
                updatedAt = System.currentTimeMillis()
            }
            dao.insertEntity(browserHistory)
        }

    fun deleteAllHistory(): Completable =
        fromCallable2 {
            dao.clearBrowserHistory()
            // Removes the folder whose name updateIcon passes to saveBitmap, together with
            // everything inside it, after the rows are cleared.
            File(
                "${context.filesDir}${File.separator}$BROWSER_HISTORY_ICONS_FOLDER_NAME"
            ).deleteRecursively()
        }

    fun deleteBrowserHistory(item: BrowserHistory): Completable =
        fromCallable2 {
            dao.deleteEntity(item)
            ImageUtils.deleteImage(item.icon)
        }

    fun getPagedHistory(): LiveData<PagedList<BrowserHistory>> {
        return pagedHistory
    }

    // Stores the new icon file and replaces the previous one of the history entry
    fun updateIcon(id: Long, favicon: Bitmap?): Completable =
        fromCallable2 {
            if (favicon != null) {
                // Nothing is saved when the bitmap is null or no row has this id.
                dao.getHistoryById(id)?.also { browserHistory ->
                    val fileId = UUID.randomUUID().toString()
                    // The old image is deleted only once saveBitmap returns a path, so a failed
                    // save leaves the entry's current icon untouched.
                    ImageUtils.saveBitmap(
                        context,
                        favicon,
                        BROWSER_HISTORY_ICONS_FOLDER_NAME,
                        fileId,
                        Bitmap.CompressFormat.PNG
                    )?.let { path ->
                        ImageUtils.deleteImage(browserHistory.icon)
                        browserHistory.icon = path
                        dao.updateEntity(browserHistory)
                    }
                }
            }
        }

    companion object {
        private const val BROWSER_HISTORY_ICONS_FOLDER_NAME = "browser_history_icons"
    }
}
