/*
 * Thin adapter that exposes the default-browser values of StartupActionsLocalDataSource to
 * DefaultBrowserInteractor as Rx Single and Completable. It renames each call without adding
 * logic.
 */
package com.bravebex.evry.interactions.browser.defaults

import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource
import io.reactivex.Completable
import io.reactivex.Single

class DefaultBrowserRepository(private val localDataSource: StartupActionsLocalDataSource) {

    fun observeDefaultBrowserPackage(): Single<String> =
            localDataSource.getDefaultBrowserPackage()

    fun observeLastPushShowTime(): Single<Long> =
            localDataSource.getDefaultBrowserNotificationShowTime()

    /**
     * Stores epoch milliseconds from DateNowProvider. DefaultBrowserInteractor reads a returned 0
     * as no push shown yet.
     */
    fun savePushShowTime(value: Long): Completable =
            localDataSource.setDefaultBrowserNotificationShowTime(value)

    fun observePopupShown(): Single<Boolean> =
            localDataSource.isAppDefaultBrowserPackage()
}
