/*
 * Wraps a local data source for app extensions and home widgets, offering one-shot Single reads,
 * Observable streams that track stored lists, and Completable writes. Widget visibility is not
 * stored as a map: it is rebuilt from the stored list of visible widget ids, and the
 * comments-widget flag is read from that rebuilt map.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class AppExtensionsRepository(private val localDataSource: AppExtensionsLocalDataSource) {
    fun getOrderedIds(): Single<List<String>> = localDataSource.getOrderedExtensionIds()
    fun getAppExtensions(): List<ExtensionInfo> = localDataSource.getAvailableAppExtensions()
    /**
     * Maps every widget in HomeWidget.all to whether its widgetId is in the visible list; with
     * visible ids ["x"], only the widget whose id is "x" maps to true, and stored ids matching no
     * widget are dropped.
     */
    fun getHomeWidgetsVisibility(): Single<Map<HomeWidget, Boolean>> =
        getHomeWidgetIds().map { visibleWidgets ->
            HomeWidget.all.associateWith { widget ->
                visibleWidgets.any { it == widget.widgetId }
            }
        }

    fun observeAppIds(): Single<List<String>> = localDataSource.getAddedToHomeExtensionPackageNames()

    fun getHomeWidgetIds(): Single<List<String>> = localDataSource.getVisibleHomeWidgets()

    /**
     * Goes through getHomeWidgetsVisibility, so it follows the same stored visible-id list.
     */
    fun isCommentsWidgetEnabled(): Single<Boolean> =
        getHomeWidgetsVisibility().map { visibilityMap ->
            visibilityMap[HomeWidget.CommentsWidget].isTrue()
        }

    /**
     * Stream counterpart of getHomeWidgetIds.
     */
    fun observeWidgetIds(): Observable<List<String>> = localDataSource.observeVisibleHomeWidgets()

    fun observeAddedToHomePackageNames(): Observable<List<String>> = localDataSource.observeAddedToHomeExtensionPackageNames()

    fun insertItems(items: List<String>): Completable = localDataSource.setAddedToHomeExtensionPackageNames(items)

    fun deleteItems(items: List<String>): Completable = localDataSource.setOrderedExtensionIds(items)

    fun updateVisibleWidgets(visibleWidgetIds: List<String>): Completable =
        localDataSource.setVisibleHomeWidgetIds(visibleWidgetIds)
}
