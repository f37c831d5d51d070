/*
 * Keeps browser tabs in BrowserTabLocalDataSource and exposes them as RxJava Single, Flowable and
 * Completable streams, while storing tab preview bitmaps as files under one folder per browsing
 * mode in the app's files directory. Selecting a tab clears existing selections and writes the
 * selected tab inside a single transaction. Deleting tabs also removes their image files, either
 * one by one or by deleting whole mode folders. URL lookups fall back from an exact match to
 * reusing the latest tab, and then to creating a new one. Modes 0 and 1 map to the two image
 * folders, and any other mode throws wherever a folder name is needed.
 */
package com.bravebex.evry.interactions.browser.tabs

import android.content.Context
import android.graphics.Bitmap
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.nullIfEmpty
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.flat.utils.ImageUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import java.util.UUID

class BrowserTabRepository(
  private val browserTabLocalDataSource: BrowserTabLocalDataSource,
  private val context: Context
) {

  fun observeTabCount(mode: Int): Flowable<Int> =
    browserTabLocalDataSource.countTabs(mode)

  /**
   * This is a getter, so each read builds a new Single that reads every tab and keeps only their
   * ids.
   */
  val allTabIds: Single<List<Long>> get() =
    browserTabLocalDataSource.getAllTabs()
      .map { list ->
        list.map { it.id }
      }

  fun getTabById(tabId: Long): Single<BrowserTab> =
    browserTabLocalDataSource.getTabById(tabId)

  fun observeTabsByMode(mode: Int): Flowable<List<BrowserTab>> =
    browserTabLocalDataSource.observeTabsByMode(mode)

  fun getLastTab(): Single<BrowserTab> =
    browserTabLocalDataSource.getLatestTab()

  /**
   * The latest tab is marked selected in memory first, and the reset and update then run in one
   * transaction so they commit together.
   */
  fun selectLastTab(): Completable =
    browserTabLocalDataSource.getLatestTab()
      .map { it.copy(isSelected = true) }
      .flatMapCompletable { tab ->
        fromCallable2 {
          browserTabLocalDataSource.runInTransaction {
            browserTabLocalDataSource.resetSelections()
            browserTabLocalDataSource.updateTab(tab)
          }
        }
      }

  fun updateAndSelect(
    browserTab: BrowserTab,
    url: String,
    title: String,
    imageBitmap: Bitmap?
  ): Completable =
    fromCallable2 {
      // A new image is written only when a bitmap is given, and the tab's old file is deleted
      // first. The random UUID gives each save a fresh file name.
      val imageFilePath = if (imageBitmap != null) {
        browserTab.imageFilePath?.apply {
          ImageUtils.deleteImage(this)
        }

        ImageUtils.saveBitmap(
          context = context,
          source = imageBitmap,
          folderName = imagesFolderName(browserTab.mode),
          fileName = UUID.randomUUID().toString()
        )
      } else {
        null
      }

      // Empty inputs fall back in order. An empty url keeps the stored url, and an empty title
      // uses url or else the stored url. For example, with title "", url "" and a stored url of
      // "a.com", the tab keeps url "a.com" and gets title "a.com".
      val updatedTab = browserTab.copy(
        url = url.ifEmpty {
          browserTab.url
        },
        updatedAt = System.currentTimeMillis(),
        title = title.ifEmpty {
          url.ifEmpty {
            browserTab.url
          }
        },
        imageFilePath = imageFilePath?.takeIf { it.isNotEmpty() } ?: browserTab.imageFilePath,
        isSelected = true
      )

      browserTabLocalDataSource.runInTransaction {
        browserTabLocalDataSource.resetSelections()
        browserTabLocalDataSource.updateTab(updatedTab)
      }
    }

  /**
   * Tab ids are collected before the rows are deleted so the caller gets the ids that were
   * removed. The whole folder for the mode is then deleted.
   */
  fun clearByMode(mode: Int): Single<List<Long>> =
    browserTabLocalDataSource.getTabsByMode(mode)
      .map { list ->
        list.map { it.id }
      }
      .flatMap { list ->
        Single.fromCallable {
          browserTabLocalDataSource.deleteByMode(mode)

          File(
            "${context.filesDir}${File.separator}${imagesFolderName(mode)}"
          ).deleteRecursively()
          list
        }
      }

  fun createNewTab(browsingMode: Int, url: String): Single<BrowserTab> =
    Single.fromCallable {
      val currentTimeMillis = System.currentTimeMillis()
      // The Single emits a copy carrying the id returned by addTab. Title and image path start
      // empty.
      val newTab = BrowserTab(
        id = 0L,
        mode = browsingMode,
        url = url,
        updatedAt = currentTimeMillis,
        title = "",
        imageFilePath = "",
        isSelected = false
      )

      newTab.copy(id = browserTabLocalDataSource.addTab(newTab))
    }

  fun deleteAllTabs(): Single<List<Long>> =
    browserTabLocalDataSource.getAllTabs()
      .map { list ->
        list.map { it.id }
      }
      .flatMap { list ->
        Single.fromCallable {
          browserTabLocalDataSource.clear()

          // These literals equal the two folder constants, so both image folders are removed.
          File(
            "${context.filesDir}${File.separator}IMAGES_FOLDER_TAB_NORMAL"
          ).deleteRecursively()

          File(
            "${context.filesDir}${File.separator}IMAGES_FOLDER_TAB_STEALTH"
          ).deleteRecursively()
          list
        }
      }

  /**
   * After the row and its own image are gone, the sweep removes any other files in the image
   * folders that no remaining tab points to.
   */
  fun deleteTab(browserTab: BrowserTab): Completable {
    return fromCallable2 {
      browserTabLocalDataSource.deleteTab(browserTab)

      browserTab.imageFilePath?.apply {
        ImageUtils.deleteImage(this)
      }
    }
      .andThen(clearOldTabImages())
  }

  // Deletes image files in both tab folders that no tab refers to anymore.
  private fun clearOldTabImages(): Completable =
    browserTabLocalDataSource.getAllTabs()
      .map { allTabs ->
        allTabs
          .mapNotNull {
            it.imageFilePath
              ?.removePrefix("file://")
              .nullIfEmpty()
          }
      }
      .flatMapCompletable { relevantPaths ->
        fromAction {
          // A file survives only if its path exactly equals one of the stored paths.
          listOf(
            IMAGES_FOLDER_TAB_NORMAL,
            IMAGES_FOLDER_TAB_STEALTH
          ).forEach { folderName ->
            File("${context.filesDir}${File.separator}$folderName")
              .walkTopDown()
              .filter { it.isFile && !relevantPaths.contains(it.path) }
              .forEach { it.delete() }
          }
        }
      }

  /**
   * RxJava 2's fromCallable signals an error when the callable returns null, so a missing URL
   * match falls through to repurposing the latest tab. If there is no latest tab either, a new tab
   * is created. The fallback Singles are built up front but only subscribed on error.
   */
  fun getForUrlOrUpdateLastTab(mode: Int, url: String): Single<BrowserTab> {
    return Single.fromCallable<BrowserTab> { browserTabLocalDataSource.findTabByUrl(mode, url) }
      .flatMap { updateTab(it) }
      .onErrorResumeNext(
        browserTabLocalDataSource.getLatestTab()
          .flatMap { tab ->
            replaceTab(tab, mode, url)
          }
          .onErrorResumeNext(createNewTab(mode, url))
      )
  }

  private fun updateTab(tab: BrowserTab): Single<BrowserTab> =
    Single.fromCallable {
      val copy = tab.copy(updatedAt = System.currentTimeMillis())

      browserTabLocalDataSource.updateTab(copy)
      copy
    }

  private fun replaceTab(tab: BrowserTab, mode: Int, url: String): Single<BrowserTab> =
    Single.fromCallable {
      val currentTimeMillis = System.currentTimeMillis()
      // The existing selection flag is kept, and only the mode, url and timestamp change.
      val copy = tab.copy(mode = mode, url = url, updatedAt = currentTimeMillis, isSelected = tab.isSelected)

      browserTabLocalDataSource.updateTab(copy)
      copy
    }

  /**
   * This is the same lookup as above without the latest-tab fallback. A miss always creates a new
   * tab.
   */
  fun getOrCreateTabForUrl(mode: Int, url: String): Single<BrowserTab> {
    return Single.fromCallable<BrowserTab> { browserTabLocalDataSource.findTabByUrl(mode, url) }
      .flatMap { updateTab(it) }
      .onErrorResumeNext(createNewTab(mode, url))
  }

  private fun imagesFolderName(mode: Int): String {
    return when (mode) {
      MODE_NORMAL -> IMAGES_FOLDER_TAB_NORMAL
      MODE_STEALTH -> IMAGES_FOLDER_TAB_STEALTH
      else -> throw IllegalArgumentException("This tabs type is not handled")
    }
  }

  companion object {
    private const val MODE_NORMAL: Int = 0
    private const val MODE_STEALTH: Int = 1
    private const val IMAGES_FOLDER_TAB_NORMAL = "IMAGES_FOLDER_TAB_NORMAL"
    private const val IMAGES_FOLDER_TAB_STEALTH = "IMAGES_FOLDER_TAB_STEALTH"
  }
}
