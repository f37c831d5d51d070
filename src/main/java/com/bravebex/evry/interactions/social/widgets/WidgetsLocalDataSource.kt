/*
 * Keeps widget state locally in two stores: widget rows go through the database's widget DAO,
 * while a separate list of tag strings is kept as one JSON array string in preferences. DAO
 * queries are returned as the DAO's own types, and DAO writes and preference writes are wrapped
 * into Completables with fromCallable2. Tag changes are read-modify-write: the whole list is read,
 * changed in memory, then written back as one JSON string.
 */
package com.bravebex.evry.interactions.social.widgets

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.setStringProperty
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.local.entity.WidgetEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.mapping.toWidget
import app.prefs.PreferencesProvider
import app.prefs.observeSettingsString

class WidgetsLocalDataSource(
    private val database: BraveBexDatabase,
    private val sharedPreferences: PreferencesProvider
) {
    /**
     * The DAO is fetched from the database on first access, not at construction.
     */
    private val widgetsDao by lazy(LazyThreadSafetyMode.NONE) { database.widgetDao() }

    private val gson by lazy {
        Gson()
    }

    fun observeWidgets() = widgetsDao.observeWidgets()

    /**
     * Queries by the enum's key string, so FEED looks up rows with the key "feed".
     */
    fun observeWidgetsByType(type: WidgetType) = widgetsDao.getWidgetsByType(type.key)

    fun getAllWidgets() = widgetsDao.getAllWidgets()

    /**
     * Parses each string emitted for the key into a list; the default "[]" gives an empty list.
     * Unlike getWidgetTags, malformed JSON is not caught and reaches subscribers as an error.
     */
    fun observeWidgetTags(): Observable<List<String>> {
        return sharedPreferences
            .observeSettingsString(KEY_SPACE_WIDGETS, "[]")
            .map { json ->
                val type = object : TypeToken<List<String>>() {}.type
                gson.fromJson<List<String>>(json, type)
            }
    }

    fun getById(id: String): Single<FeedDeck> {
        return widgetsDao.getWidgetById(id)
            .map { it.toWidget() }
    }

    fun getWidgetTags(): Single<List<String>> {
        // Any read or parse failure, including the NullPointerException that !! throws when Gson
        // returns null for a blank value, is caught and emitted as an empty list.
        return Single.fromCallable {
            try {
                val json = sharedPreferences
                    .get()
                    .getStringProperty(KEY_SPACE_WIDGETS, "[]")
                val type = object : TypeToken<List<String>>() {}.type
                gson.fromJson<List<String>>(json, type)!!
            } catch (ignored: Exception) {
                emptyList()
            }
        }
    }

    fun deleteAll(): Completable {
        return fromCallable2 {
            widgetsDao.deleteAll()
        }
    }

    /**
     * Duplicates are not checked, so adding "a" to ["a"] stores ["a","a"].
     */
    fun addWidgetTag(item: String): Completable {
        return getWidgetTags()
            .flatMapCompletable { setWidgetTags(it + item) }
    }

    /**
     * List minus drops every occurrence of each given item, so removing ["a"] from ["a","b","a"]
     * leaves ["b"].
     */
    fun removeWidgetTags(items: List<String>): Completable {
        return getWidgetTags()
            .flatMapCompletable { setWidgetTags(it - items) }
    }

    /**
     * Overwrites the whole stored array with the given list, keeping its order and any duplicates.
     */
    fun setWidgetTags(items: List<String>): Completable {
        return fromCallable2 {
            sharedPreferences
                .get()
                .setStringProperty(KEY_SPACE_WIDGETS, gson.toJson(items))
        }
    }

    fun setWidgetHidden(id: String, isHidden: Boolean): Completable {
        return fromCallable2 {
            widgetsDao.updateHidden(id, isHidden)
        }
    }

    fun addWidget(widget: WidgetEntity): Completable {
        return fromCallable2 {
            widgetsDao.insertEntity(widget)
        }
    }

    fun replaceWidgets(items: List<WidgetEntity>): Completable {
        return fromCallable2 {
            // The delete and the insert run in one database transaction, so a failed insert does
            // not leave the table emptied.
            database.runInTransaction {
                widgetsDao.deleteAll()
                widgetsDao.insertAllEntities(items)
            }
        }
    }

    fun deleteById(id: String): Completable {
        return fromCallable2 {
            widgetsDao.deleteWidgetById(id)
        }
    }

    companion object {
        private const val KEY_SPACE_WIDGETS = "KEY_SPACE_WIDGETS"
    }
}
