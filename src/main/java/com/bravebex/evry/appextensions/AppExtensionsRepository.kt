package com.bravebex.evry.appextensions

import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class AppExtensionsRepository(private val localDataSource: AppExtensionsLocalDataSource) {
    fun getVisibleWidgetIds(): Single<List<String>> = localDataSource.getVisibleWidgetIds()
    fun getWidgetList(): List<AppWidget> = localDataSource.getWidgetList()
    /**
     * Every HomeWidget gets an entry, true only if its id is among the home widget ids. An empty
     * id list marks all false, and ids matching no HomeWidget are ignored.
     */
    fun getHomeWidgetsVisibility(): Single<Map<HomeWidget, Boolean>> =
        getHomeWidgetIds().map { visibleWidgets ->
            HomeWidget.all().associateWith { widget ->
                visibleWidgets.any { it == widget.id }
            }
        }

    fun getPinnedWidgetIds(): Single<List<String>> = localDataSource.getPinnedWidgetIds()

    fun getHomeWidgetIds(): Single<List<String>> = localDataSource.getHomeWidgetIds()

    /**
     * A missing Comments entry counts as disabled.
     */
    fun isCommentsWidgetEnabled(): Single<Boolean> =
        getHomeWidgetsVisibility().map { visibilityMap ->
            visibilityMap[HomeWidget.Comments].isTrue()
        }

    fun observeWidgetIds(): Observable<List<String>> = localDataSource.observeWidgetIds()

    fun observeWidgetOrder(): Observable<List<String>> = localDataSource.observeWidgetOrder()

    fun saveWidgets(items: List<String>): Completable = localDataSource.saveWidgets(items)

    fun removeWidgets(items: List<String>): Completable = localDataSource.removeWidgets(items)

    fun saveVisibleWidgets(visibleWidgetIds: List<String>): Completable =
        localDataSource.saveVisibleWidgets(visibleWidgetIds)
}
