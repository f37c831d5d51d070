/*
 * Keeps notification state in the preferences behind PreferencesProvider: an appended text log, a
 * flag for whether the push token was registered, and the list of subscribed topics stored as a
 * JSON array. The log is read and written synchronously and kept in an in-memory copy after the
 * first read. The flag and the topics are wrapped in Single and Completable, which read or write
 * the preferences when run.
 */
package com.bravebex.evry.interactions.notifications

import app.prefs.PreferencesProvider
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setStringProperty
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Calendar

class NotificationsLocalDataSource(
    private val sharedPreferences: PreferencesProvider
) {

    /**
     * Created on first use without synchronization; only the two topic methods use it.
     */
    private val gson: Gson by lazy(LazyThreadSafetyMode.NONE) { Gson() }

    /**
     * In-memory copy of the log; while it is empty, the getter treats it as not loaded and reads
     * the preferences again.
     */
    private var cachedLogs: String = ""

    // Logs are read from the preferences once and kept in memory afterwards
    private var storedLogs: String
        get() {
            if (cachedLogs == "") {
                cachedLogs = sharedPreferences.get().getStringProperty(KEY_NOTIFICATIONS_LOGS, "")
            }

            return cachedLogs
        }
        set(value) {
            // Persists before updating the copy, so if the write throws, the copy keeps its old
            // value.
            sharedPreferences.get().setStringProperty(KEY_NOTIFICATIONS_LOGS, value)
            cachedLogs = value
        }

    fun getLogs(): String {
        return storedLogs
    }

    fun appendLog(text: String) {
        // Entries are joined with no separator after the text, so the log is one growing string;
        // appending "a" then "b" gives "<date>: a<date>: b".
        val date = Calendar.getInstance().time.toString()
        storedLogs = storedLogs + date + ": " + text
    }

    fun isTokenRegistered(): Single<Boolean> {
        return Single.fromCallable {
            // Defaults to false when the key was never written.
            sharedPreferences.get().getBooleanProperty(
                KEY_NOTIFICATION_TOKEN_REGISTERED,
                false
            )
        }
    }

    fun setNotificationTokenRegistered(registered: Boolean): Completable {
        return fromCallable2 {
            sharedPreferences.get().setBooleanProperty(
                KEY_NOTIFICATION_TOKEN_REGISTERED,
                registered
            )
        }
    }

    fun getRegisteredNotificationTopics(): Single<List<String>> {
        return Single.fromCallable {
            // The "[]" default makes a never-set key parse to an empty list.
            val topicsString: String =
                sharedPreferences.get().getStringProperty(KEY_NOTIFICATION_TOPICS, "[]")
            // The TypeToken tells Gson to build a list of strings rather than a generic structure.
            val notificationTopics = gson.fromJson<Any>(
                topicsString,
                object : TypeToken<List<String>>() {}.type
            ) as List<String>

            notificationTopics
        }
    }

    fun setNotificationTopics(value: List<String>): Completable {
        return fromCallable2 {
            // Stored as a JSON array, the same format getRegisteredNotificationTopics parses.
            sharedPreferences.get().setStringProperty(KEY_NOTIFICATION_TOPICS, gson.toJson(value))
        }
    }

    companion object {
        private const val KEY_NOTIFICATIONS_LOGS = "KEY_NOTIFICATIONS_LOGS"
        private const val KEY_NOTIFICATION_TOKEN_REGISTERED = "KEY_NOTIFICATION_TOKEN_REGISTERED"
        private const val KEY_NOTIFICATION_TOPICS = "KEY_NOTIFICATION_TOPICS"
    }
}
