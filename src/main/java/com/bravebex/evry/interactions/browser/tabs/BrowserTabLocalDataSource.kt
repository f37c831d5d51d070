/*
 * Forwards tab storage calls to the database's browser tab DAO, one DAO call per method, and
 * fetches the DAO lazily on first use. runInTransaction lets callers wrap several of these calls
 * in one database transaction.
 */
package com.bravebex.evry.interactions.browser.tabs

import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.BrowserTab
import app.data.dao.BrowserTabDao
import io.reactivex.Flowable
import io.reactivex.Single

class BrowserTabLocalDataSource(private val database: BraveBexDatabase) {
    /**
     * browserTabDao is not called until a method first needs the DAO, so building this object does
     * not touch the database.
     */
    private val daoLazy = lazy { database.browserTabDao() }
    private val dao: BrowserTabDao by daoLazy

    fun observeTabsByMode(browsingMode: Int): Flowable<List<BrowserTab>> = dao.observeTabsByMode(browsingMode)

    fun updateTab(browserTab: BrowserTab) = dao.updateEntity(browserTab)

    /**
     * The !! turns a null DAO result into a NullPointerException, which the Single reports as an
     * error rather than a null item. The other mapped queries behave the same way.
     */
    fun getTabById(id: Long): Single<BrowserTab> = dao.getTabById(id).map { it!! }

    fun getLatestTab(): Single<BrowserTab> = dao.getLatestTab().map { it!! }

    fun findTabByUrl(browsingMode: Int, url: String): BrowserTab? = dao.findTabByModeAndUrl(browsingMode, url)

    fun addTab(browserTab: BrowserTab): Long = dao.insertEntity(browserTab)

    fun countTabs(browsingMode: Int): Flowable<Int> = dao.countTabsByMode(browsingMode)

    fun getAllTabs(): Single<List<BrowserTab>> = dao.getAllTabs().map { it!! }

    fun getTabsByMode(browsingMode: Int): Single<List<BrowserTab>> = dao.getTabsByMode(browsingMode).map { it!! }

    fun deleteTab(browserTab: BrowserTab) = dao.deleteEntity(browserTab)

    fun clear() = dao.clear()

    fun deleteByMode(browsingMode: Int) = dao.deleteTabsByMode(browsingMode)

    fun resetSelections() = dao.resetSelections()

    fun runInTransaction(runnable: Runnable) = database.runInTransaction(runnable)
}
