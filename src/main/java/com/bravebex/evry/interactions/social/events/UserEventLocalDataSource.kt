/*
 * Stores user events in the database and a notifications-clicked flag in preferences, converting
 * between UserEvent and UserEventEntity with converters from MapperRegistry. Reads convert each
 * entity to the class its type key names; writes convert each event to an entity before inserting.
 * Single-event read marks and the flag write are Completables, while saves, trims and full deletes
 * call the DAO directly.
 */
package com.bravebex.evry.interactions.social.events

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.MapperRegistry
import com.bravebex.evry.model.mappers.MappingException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import app.prefs.PreferencesProvider
import app.prefs.observeSettingsBoolean

class UserEventLocalDataSource(
    database: BraveBexDatabase,
    private val sharedPreferences: PreferencesProvider
) {
    /**
     * Also reached by MarkAllUserEventsAsReadAction and MarkUserEventsAsReadByCategoryAction.
     */
    internal val dao = database.userEventDao()

    fun deleteAllUserEvents() = dao.clearAllEvents()

    fun trimUserEventsByCategory(categoryName: String, toStay: Int) =
        dao.deleteOldestByCategory(categoryName, toStay)

    /**
     * A MappingException thrown by convert inside map reaches subscribers as an error of the
     * Single.
     */
    fun getUserEvent(id: String): Single<UserEvent> {
        return dao.getEventById(id)
            .map(::convert)
    }

    /**
     * Returns the DAO insert result; a missing converter makes mapToEntity throw MappingException
     * synchronously.
     */
    fun saveUserEvent(event: UserEvent): Long {
        return dao.insertEntity(event.mapToEntity())
    }

    /**
     * Every event is converted before the one bulk insert, so a single unmappable event throws and
     * nothing is inserted.
     */
    fun saveUserEvents(events: List<UserEvent>) {
        dao.insertAllEntities(events.map { it.mapToEntity() })
    }

    fun markUserEventAsRead(eventId: String): Completable = fromCallable2 {
        dao.updateReadById(eventId, true)
    }

    /**
     * Passes false as the default for an absent key; reads the key that setIsNotificationsClicked
     * writes.
     */
    fun observeNotificationsClicked(): Observable<Boolean> =
        sharedPreferences.observeSettingsBoolean(
            KEY_IS_NOTIFICATIONS_CLICKED,
            defaultValue = false
        )

    /**
     * Each emitted list is converted in full; one unmappable entity ends the Flowable with
     * MappingException.
     */
    fun observeUserEvents(category: String): Flowable<List<UserEvent>> {
        return dao.getEventsByCategory(category)
            .map { eventEntryList ->
                eventEntryList.map(::convert)
            }
    }

    fun setIsNotificationsClicked(isClicked: Boolean): Completable {
        return fromCallable2 {
            sharedPreferences.get().setBooleanProperty(
                tag = KEY_IS_NOTIFICATIONS_CLICKED,
                value = isClicked
            )
        }
    }

    /**
     * Looks up the converter registered from UserEventEntity to the event class named by the
     * entity's type key; a missing source map or target entry throws MappingException.
     */
    @Throws(MappingException::class)
    private fun convert(entity: UserEventEntity): UserEvent {
        val userEventClass = UserEventType.fromKey(entity.type).clazz
        val converter = MapperRegistry.converters[UserEventEntity::class.java]?.get(userEventClass)
            ?: throw MappingException(
                "No mapping found for ${UserEventEntity::class.java} " +
                    "to $userEventClass"
            )

        // A converter returning something other than a UserEvent makes this cast throw
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return converter.convert(entity) as UserEvent
    }

    /**
     * Converts an event to its entity with converters keyed first by source class and then by
     * target class.
     */
    @Throws(MappingException::class)
    private fun UserEvent.mapToEntity(): UserEventEntity {
        val converters = MapperRegistry.converters
        // Falls back to the converters registered for the event's runtime class
        val converter =
            (converters[UserEvent::class.java] ?: converters[javaClass])
                ?.get(UserEventEntity::class.java)
                ?: throw MappingException(
                    "No mapping found for ${UserEvent::class.java} " +
                        "to ${UserEventEntity::class.java}"
                )

        @Suppress("UNCHECKED_CAST")
        return converter.convert(this) as UserEventEntity
    }

    companion object {
        /**
         * Shared preference key for the notifications-clicked flag read and written above.
         */
        private const val KEY_IS_NOTIFICATIONS_CLICKED = "KEY_IS_NOTIFICATIONS_CLICKED"
    }
}
