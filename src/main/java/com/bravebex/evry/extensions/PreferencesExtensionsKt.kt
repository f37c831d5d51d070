/*
 * Typed wrappers around SharedPreferences reads and writes that catch any exception, log it
 * through FdLog and carry on. Getters return the given default, or an empty set, when the read
 * fails, for example when the key holds another type. Setters write asynchronously with apply,
 * except the string-set setter, which commits. observeIntProperty turns changes to one int key
 * into an Rx Observable by registering a change listener per subscription and unregistering it on
 * dispose.
 */
package com.bravebex.evry.extensions

import android.content.Context
import android.content.SharedPreferences
import com.bravebex.infrastructure.FdLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

//utils
fun SharedPreferences.removeProperty(tag: String) {
    try {
        this.edit().remove(tag).apply()
        FdLog.debug(javaClass.simpleName, "deleteProperty: $tag")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
}

//get
fun SharedPreferences.getNullableStringProperty(tag: String, defaultValue: String?): String? {
    var result = defaultValue
    try {
        // The elvis only narrows the type; a null from getString leaves the default in place.
        result = this.getString(tag, defaultValue) ?: result
        FdLog.debug(javaClass.simpleName, "getProperty: $tag = $result")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
    return result
}

fun SharedPreferences.getIntProperty(tag: String, defaultValue: Int): Int {
    var result = defaultValue
    try {
        // A key stored as another type, for example a String, makes getInt throw
        // ClassCastException, and the default is returned.
        result = this.getInt(tag, defaultValue)
        FdLog.debug(javaClass.simpleName, "getProperty: $tag = $result")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
    return result
}

fun SharedPreferences.getLongProperty(tag: String, defaultValue: Long): Long {
    var result = defaultValue
    try {
        result = this.getLong(tag, defaultValue)
        FdLog.debug(javaClass.simpleName, "getProperty: $tag = $result")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
    return result
}

fun SharedPreferences.getStringProperty(tag: String, defaultValue: String): String {
    var result = defaultValue
    try {
        result = this.getString(tag, defaultValue) ?: result
        FdLog.debug(javaClass.simpleName, "getProperty: $tag = $result")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
    return result
}

fun SharedPreferences.getBooleanProperty(tag: String, defaultValue: Boolean): Boolean {
    var result = defaultValue
    try {
        result = this.getBoolean(tag, defaultValue)
        FdLog.debug(javaClass.simpleName, "getProperty: $tag = $result")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
    return result
}

fun SharedPreferences.getStringSetProperty(tag: String): Set<String> {
    // A fresh empty set is the result both when the key is missing and when the read throws.
    var result: Set<String> = LinkedHashSet()
    try {
        result = this.getStringSet(tag, LinkedHashSet()) ?: LinkedHashSet()
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
    return result
}

//set
fun SharedPreferences.setNullableStringProperty(tag: String, value: String?) {
    try {
        // Putting a null string removes the key, so a later read returns the caller's default.
        this.edit().putString(tag, value).apply()
        FdLog.debug(javaClass.simpleName, "setProperty: $tag = $value")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
}

fun SharedPreferences.setIntProperty(tag: String, value: Int) {
    try {
        this.edit().putInt(tag, value).apply()
        FdLog.debug(javaClass.simpleName, "setProperty: $tag = $value")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
}

fun SharedPreferences.setLongProperty(tag: String, value: Long) {
    try {
        this.edit().putLong(tag, value).apply()
        FdLog.debug(javaClass.simpleName, "setProperty: $tag = $value")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
}

fun SharedPreferences.setStringProperty(tag: String, value: String) {
    try {
        this.edit().putString(tag, value).apply()
        FdLog.debug(javaClass.simpleName, "setProperty: $tag = $value")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
}

fun SharedPreferences.setBooleanProperty(tag: String, value: Boolean) {
    try {
        this.edit().putBoolean(tag, value).apply()
        FdLog.debug(javaClass.simpleName, "setProperty: $tag = $value")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
}

fun SharedPreferences.setStringSetProperty(tag: String, values: Set<String>) {
    try {
        val editor = this.edit()
        editor.putStringSet(tag, values)
        // commit writes synchronously on the calling thread, unlike the other setters.
        editor.commit()
        FdLog.debug(javaClass.simpleName, "setStringToSet: $tag = $values")
    } catch (e: Exception) {
        FdLog.logThrowable(javaClass.simpleName, e)
    }
}

fun SharedPreferences.observeIntProperty(
    preferenceKey: String,
    defaultValue: Int = -1,
    hotStart: Boolean = true
): Observable<Int> {
    // Each subscriber gets its own listener, registered when it subscribes and removed when it
    // disposes.
    return Observable.create<Int> { emitter: ObservableEmitter<Int> ->
        emitSettingsInt(
            hotStart,
            this,
            preferenceKey,
            defaultValue,
            emitter
        )
    }
}

private fun emitSettingsInt(
    hotStart: Boolean,
    preferences: SharedPreferences,
    key: String,
    defaultValue: Int,
    emitter: ObservableEmitter<Int>
) {
    // The listener is captured by the cancellable too, so the very same instance is unregistered
    // later.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, changedKey: String? ->
        notifyIntChange(
            key,
            emitter,
            defaultValue,
            sharedPreferences,
            changedKey
        )
    }
    // The cancellable is set before registering, so disposal at any point afterwards removes the
    // listener.
    emitter.setCancellable { unregisterListener(preferences, listener) }
    // Emit the currently stored value right away when hotStart is set.
    if (hotStart) {
        // With hotStart off, nothing is emitted until the key changes.
        emitter.onNext(preferences.getIntProperty(key, defaultValue))
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
}

private fun unregisterListener(
    preferences: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
}

private fun notifyIntChange(
    key: String,
    emitter: ObservableEmitter<Int>,
    defaultValue: Int,
    preferences: SharedPreferences,
    changedKey: String?
) {
    // Changes to other keys are ignored; a null changedKey never matches, so clearing the file
    // emits nothing.
    if (changedKey == key) {
        // This reads with getInt directly rather than through getIntProperty, so no debug log is
        // written per change.
        emitter.onNext(preferences.getInt(key, defaultValue))
    }
}

/**
 * Returns application shared preferences
 */
fun Context.getPreferences(): SharedPreferences = this.getSharedPreferences("${this.packageName}_preference", Context.MODE_PRIVATE)
