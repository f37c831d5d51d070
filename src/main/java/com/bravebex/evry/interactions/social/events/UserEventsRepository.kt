/*
 * Joins the remote and local event sources, with local storage serving reads and network results
 * written back into it. A single event comes from the local store, and it is fetched remotely and
 * cached only if the local lookup fails. Paged loads save what the server returns, trimming the
 * category first when asked. Marking an event read updates the local store before the server.
 */
package com.bravebex.evry.interactions.social.events

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class UserEventsRepository(
        private val eventRemoteDataSource: UserEventRemoteDataSource,
        private val eventLocalDataSource: UserEventLocalDataSource
) {

    fun deleteAllEvents() = fromCallable2 {
        eventLocalDataSource.deleteAllUserEvents()
    }

    fun loadUserEventById(
            eventId: String
    ): Single<UserEvent> = eventLocalDataSource.getUserEvent(eventId)
            .onErrorResumeNext(eventRemoteDataSource
                    .getUserEvent(eventId)
                    .doOnSuccess { event ->
                        insertLocalEvent(event)
                    })

    // Collects the loaded events and reports whether a full page came back.
    fun loadUserEvents(
            category: String,
            limit: Int,
            skip: Int,
            clearDb: Boolean
    ): Single<Boolean> {
        // Holds the response items so that doOnSuccess, which only receives the Boolean, can still
        // save them.
        val list = ArrayList<UserEvent>()
        return eventRemoteDataSource.getUserEvents(
                category,
                limit,
                skip
        ).doOnError {
            FdLog.error(TAG, "loadUserEvents crash with message $it")
        }.map {
            it.forEach { list.add(it) }
            // With limit 50, a response of 50 gives true and one of 30 gives false.
            list.size == limit
        }.doOnSuccess {
            val size = list.size
            // An empty response saves nothing and, even with clearDb, leaves the stored category
            // untouched.
            if (size > 0) {
                if (clearDb) {
                    eventLocalDataSource.trimUserEventsByCategory(category, size)
                }
                eventLocalDataSource.saveUserEvents(list)
            }
        }
    }

    /**
     * The server call starts only after the local mark completes, and a server failure leaves the
     * local read flag set.
     */
    fun markEventRead(
            userEvent: UserEvent
    ): Completable = eventLocalDataSource.markUserEventAsRead(userEvent.id)
            .andThen(eventRemoteDataSource
                    .markEventAsRead(userEvent.id)
                    .ignoreElement()
            )

    /**
     * The value comes from the notifications-clicked state, which is the state setEventsClicked
     * writes.
     */
    fun observeHasEvents(): Observable<Boolean> =
            eventLocalDataSource.observeNotificationsClicked()

    fun observeUserEvents(
            category: String
    ): Flowable<List<UserEvent>> = eventLocalDataSource.observeUserEvents(category)

    fun setEventsClicked(isClicked: Boolean): Completable =
            eventLocalDataSource.setIsNotificationsClicked(isClicked)

    private fun insertLocalEvent(event: UserEvent) =
            eventLocalDataSource.saveUserEvent(event)

    companion object {
        private const val TAG = "UserEventsRepository"
    }

}
