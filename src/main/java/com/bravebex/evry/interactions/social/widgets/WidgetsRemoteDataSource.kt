/*
 * Forwards widget requests to WidgetService. Each method passes its arguments to one service call
 * and returns that call's Rx type unchanged. The one exception is createWidgets, which converts
 * the batch response into the list of created ids through toResponseIdsSingle. Nothing here reads
 * or writes the local store.
 */
package com.bravebex.evry.interactions.social.widgets

import api.WidgetService
import com.bravebex.evry.extensions.toResponseIdsSingle
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.remote.v4.CreateWidgetPostData
import com.bravebex.evry.model.remote.v4.ResponseWithIdData
import com.bravebex.evry.model.remote.v4.UpdateWidgetPostData
import io.reactivex.Completable
import io.reactivex.Single

class WidgetsRemoteDataSource(
    private val widgetsApi: WidgetService
) {
    fun getWidgets(): Single<List<FeedDeck>> {
        return widgetsApi
            .getWidgets()
    }

    fun createWidget(data: CreateWidgetPostData): Single<ResponseWithIdData> {
        return widgetsApi
            .createWidget(data)
    }

    fun createWidgets(items: List<CreateWidgetPostData>): Single<List<String>> {
        return widgetsApi.createWidgetsBatch(items).toResponseIdsSingle()
    }

    fun updateWidget(id: String, data: UpdateWidgetPostData): Completable {
        return widgetsApi
            .updateWidget(id, data)
    }

    fun deleteWidget(id: String): Completable {
        return widgetsApi
            .deleteWidget(id)
    }

    fun deleteWidgets(ids: List<String>): Completable {
        return widgetsApi
            .reorderWidgets(ids)
    }
}
