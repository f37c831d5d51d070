/*
 * Sits between callers and UserEventsRepository, supplying the fixed page limit, skipping read
 * requests for events already read, and shaping the stored event stream for display.
 * observeUserEvents pairs the local event list with the friends stream, so a new emission from
 * either one re-runs filterEvents. The friends values themselves are ignored; a change to them
 * only prompts follower acceptance to be computed again. Filtering makes one blocking local
 * profile lookup per follower event, on the thread that emits the combined value.
 */
package com.bravebex.evry.interactions.social.events

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.interactions.users.profile.UserProfileRepository
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventUnknown
import com.bravebex.evry.model.data.events.UserEventsPage
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class UserEventsInteractor(
        private val userEventsRepository: UserEventsRepository,
        private val userProfileRepository: UserProfileRepository,
        private val schedulers: SchedulerProvider
) {

    fun deleteAllEvents() = userEventsRepository.deleteAllEvents()

    fun loadUserEvent(eventId: String) = userEventsRepository.loadUserEventById(eventId)

    /**
     * Every request asks for DEFAULT_EVENTS_LIMIT (50) items, so a true result means 50 came back
     * and another page may exist.
     */
    fun loadUserEvents(
            category: String,
            skip: Int,
            clearDb: Boolean
    ): Single<Boolean> = userEventsRepository.loadUserEvents(
            category,
            DEFAULT_EVENTS_LIMIT,
            skip,
            clearDb
    )

    fun markAsRead(
            userEvent: UserEvent
    ): Completable = if (!userEvent.isRead) {
        userEventsRepository.markEventRead(userEvent)
    } else {
        Completable.complete()
    }

    fun observeHasEvents(): Observable<Boolean> =
            userEventsRepository.observeHasEvents()

    /**
     * pageIndex counts whole pages in the raw, unfiltered list, so duplicates and unknown events
     * still count: 120 stored events with pageSize 50 give 120 / 50 = 2. pageSize must be non-zero
     * because it is the divisor.
     */
    fun observeUserEvents(
            category: String,
            pageSize: Int
    ): Flowable<UserEventsPage> = Flowable.combineLatest(
            userEventsRepository
                    .observeUserEvents(category)
                    .subscribeOn(schedulers.io()),
            userProfileRepository
                    .observeFriends()
                    .subscribeOn(schedulers.io()),
            { events, _ ->
                UserEventsPage(
                        pageIndex = events.size / pageSize,
                        events = filterEvents(events)
                )
            }
    )

    // Drops duplicate and unknown events; follower events are marked accepted
    // when the followed user is known locally.
    private fun filterEvents(events: List<UserEvent>) = events
            .distinctBy { it.id }
            .filter { it !is UserEventUnknown }
            .map { event ->
                if (event is UserEventFollower) {
                    // isAccepted becomes true only when the lookup yields a non-null profile; a
                    // thrown error is logged and leaves it false.
                    var isAccepted = false
                    try {
                        userProfileRepository.getLocalUserProfile(event.targetUser.id).blockingGet()?.let {
                            isAccepted = true
                        }
                    } catch (e: Throwable) {
                        FdLog.errorWithThrowable(
                                TAG,
                                "usersRepository.getUser throw",
                                e
                        )
                    }
                    // A copy is returned, so the items in the incoming list are left unchanged.
                    event.copy(
                            targetUser = event.targetUser,
                            isAccepted = isAccepted
                    )
                } else {
                    event
                }
            }
            .toList()

    fun setEventsClicked(isClicked: Boolean): Completable =
            userEventsRepository.setEventsClicked(isClicked)

    companion object {
        private const val TAG = "UserEventsInteractor"
        private const val DEFAULT_EVENTS_LIMIT = 50
    }

}
