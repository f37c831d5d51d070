/*
 * Wraps EvryApi calls for user events: fetching one event by id, fetching a page of a category by
 * limit and skip, and marking an event read by sending MarkEventPostData(true).
 */
package com.bravebex.evry.interactions.social.events

import api.EvryApi
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.remote.v4.MarkEventPostData
import io.reactivex.Single
import okhttp3.ResponseBody

class UserEventRemoteDataSource(
        private val braveBexApi: EvryApi
) {

    fun getUserEvent(
        eventId: String
    ): Single<UserEvent> = braveBexApi.getEventInfo(eventId)

    fun getUserEvents(
            category: String,
            limit: Int,
            skip: Int
    ): Single<List<UserEvent>> = braveBexApi.getEvents(category, limit, skip)

    fun markEventAsRead(eventId: String): Single<ResponseBody> = MarkEventPostData(true).let {
        braveBexApi.markEvent(eventId, it)
    }

}
