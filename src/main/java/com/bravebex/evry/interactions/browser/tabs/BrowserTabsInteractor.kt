/*
 * Joins tab storage with web view cleanup. Reads and updates go straight to the repository. Each
 * delete path gets tab ids from the repository, turns them into keys with tabKey, and removes the
 * matching web views. Deleting a single tab also reselects the last tab afterwards.
 */
package com.bravebex.evry.interactions.browser.tabs

import android.graphics.Bitmap
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.model.local.entity.BrowserTab
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.core.scheduling.SchedulerProvider

class BrowserTabsInteractor(
    private val webViewInteractor: WebViewInteractor,
    private val repository: BrowserTabRepository,
    private val schedulers: SchedulerProvider,
) {
    fun observeTabsByMode(browsingMode: Int): Flowable<List<BrowserTab>> = repository.observeTabsByMode(browsingMode)

    private val syncCompletable: Completable
        get() = repository.selectLastTab()

    fun getTabById(id: Long): Single<BrowserTab> = repository.getTabById(id)

    val currentTab: Single<BrowserTab>
        get() = repository.getLastTab()

    fun getTabFromUrl(browsingMode: Int, url: String): Single<BrowserTab> = repository.getOrCreateTabForUrl(browsingMode, url)

    fun deleteTab(tab: BrowserTab): Completable = repository
        .deleteTab(tab)
        .andThen(webViewInteractor.removeWebView(webViewInteractor.tabKey(tab.id)))
        .subscribeOn(schedulers.io())
        .andThen(syncCompletable.onErrorComplete())

    /**
     * Each returned id becomes a tabKey, and Completable.merge runs all removals together. An
     * empty id list completes at once, and the first removal error fails the whole Completable.
     */
    fun deleteAllTabs(): Completable = repository.deleteAllTabs()
        .map { it.map { tabId -> webViewInteractor.tabKey(tabId) } }
        .flatMapCompletable { keys ->
            Completable.merge(keys.map { key ->
                webViewInteractor.removeWebView(key)
            })
        }

    /**
     * Maps ids to keys the same way as deleteAllTabs, but makes no delete call here; only the web
     * views for the listed ids are removed.
     */
    fun forgetTabs(): Completable = repository.allTabIds
        .map { it.map { tabId -> webViewInteractor.tabKey(tabId) } }
        .flatMapCompletable { keys ->
            Completable.merge(keys.map { key ->
                webViewInteractor.removeWebView(key)
            })
        }

    fun getTabByModeAndUrl(browsingMode: Int, url: String): Single<BrowserTab> = repository.createNewTab(browsingMode, url)

    fun findTabByUrl(browsingMode: Int, url: String): Single<BrowserTab> = repository.getForUrlOrUpdateLastTab(browsingMode, url)
    
    fun updateTab(
        tab: BrowserTab,
        url: String,
        title: String,
        imageBitmap: Bitmap?
    ): Completable = repository.updateAndSelect(tab, url, title, imageBitmap)

    fun countByMode(mode: Int): Flowable<Int> = repository.observeTabCount(mode)

    /**
     * Same removal pattern, limited to the ids that clearByMode returns for this mode.
     */
    fun clearByMode(mode: Int): Completable = repository
        .clearByMode(mode)
        .map { it.map { tabId -> webViewInteractor.tabKey(tabId) } }
        .flatMapCompletable { keys ->
            Completable.merge(keys.map { key ->
                webViewInteractor.removeWebView(key)
            })
        }
}
