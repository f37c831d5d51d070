/*
 * These extensions turn one SharedPreferences key into an RxJava Observable of Boolean, Int or
 * String values. Each public observeSettings function wraps a private subscribe helper in
 * Observable.create. The helper builds a change listener, sets a cancellable that unregisters it,
 * and can emit the current value first. It then registers the listener, so later changes to that
 * key are pushed to the subscriber.
 */
package app.prefs

import android.content.SharedPreferences
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.getIntProperty
import com.bravebex.evry.extensions.getStringProperty
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * With the default hotStart, a subscriber gets the stored value at once and then one item per
 * change to preferenceKey; with hotStart false it gets only the changes.
 */
fun PreferencesProvider.observeSettingsBoolean(
    preferenceKey: String,
    defaultValue: Boolean = true,
    hotStart: Boolean = true
): Observable<Boolean> {
    // Each subscription runs the helper again, so each subscriber gets its own listener.
    return Observable.create { emitter ->
        subscribeBoolean(hotStart, preferenceKey, defaultValue, emitter)
    }
}

private fun PreferencesProvider.subscribeBoolean(
    hotStart: Boolean,
    preferenceKey: String,
    defaultValue: Boolean,
    emitter: ObservableEmitter<Boolean>
) {
    // The listener hears changes to every key in the file; onBooleanChanged filters them down to
    // preferenceKey.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        onBooleanChanged(preferenceKey, emitter, defaultValue, preferences, key)
    }
    val sharedPreferences = get()
    // The cancellable is set before anything is emitted or registered, so disposing the
    // subscription always unregisters this exact listener instance.
    emitter.setCancellable { sharedPreferences.unregisterBooleanListener(listener) }

    if (hotStart) {
        // The first value is read through getBooleanProperty, while later changes are read with
        // getBoolean in onBooleanChanged.
        emitter.onNext(get().getBooleanProperty(preferenceKey, defaultValue))
    }

    // Registration comes after the hot-start read, so only changes made after subscribing reach
    // the listener.
    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
}

private fun onBooleanChanged(
    preferenceKey: String,
    emitter: ObservableEmitter<Boolean>,
    defaultValue: Boolean,
    preferences: SharedPreferences,
    key: String?
) {
    // A null key never equals preferenceKey, so nothing is emitted for it.
    if (key == preferenceKey) {
        emitter.onNext(preferences.getBoolean(preferenceKey, defaultValue))
    }
}

private fun SharedPreferences.unregisterBooleanListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    this.unregisterOnSharedPreferenceChangeListener(listener)
}

/**
 * The default is -1 when no defaultValue is passed; hotStart works as in observeSettingsBoolean.
 */
fun PreferencesProvider.observeSettingsInt(
    preferenceKey: String,
    defaultValue: Int = -1,
    hotStart: Boolean = true
): Observable<Int> {
    return Observable.create { emitter ->
        subscribeInt(hotStart, preferenceKey, defaultValue, emitter)
    }
}

private fun PreferencesProvider.subscribeInt(
    hotStart: Boolean,
    preferenceKey: String,
    defaultValue: Int,
    emitter: ObservableEmitter<Int>
) {
    // This works the same way as subscribeBoolean: it filters by key, unregisters on cancel, can
    // emit once, then registers.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        onIntChanged(preferenceKey, emitter, defaultValue, preferences, key)
    }
    val sharedPreferences = get()
    emitter.setCancellable { sharedPreferences.unregisterIntListener(listener) }

    if (hotStart) {
        // The first value comes from getIntProperty, and later ones from getInt in onIntChanged.
        emitter.onNext(get().getIntProperty(preferenceKey, defaultValue))
    }

    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
}

private fun onIntChanged(
    preferenceKey: String,
    emitter: ObservableEmitter<Int>,
    defaultValue: Int,
    preferences: SharedPreferences,
    key: String?
) {
    if (key == preferenceKey) {
        emitter.onNext(preferences.getInt(preferenceKey, defaultValue))
    }
}

private fun SharedPreferences.unregisterIntListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    this.unregisterOnSharedPreferenceChangeListener(listener)
}

/**
 * The default is the empty string; unlike the Boolean and Int variants, this one reads values
 * through getStringProperty both at start and on change.
 */
fun PreferencesProvider.observeSettingsString(
    preferenceKey: String,
    defaultValue: String = "",
    hotStart: Boolean = true
): Observable<String> {
    return Observable.create { emitter ->
        subscribeString(hotStart, preferenceKey, defaultValue, emitter)
    }
}

private fun PreferencesProvider.subscribeString(
    hotStart: Boolean,
    preferenceKey: String,
    defaultValue: String,
    emitter: ObservableEmitter<String>
) {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        onStringChanged(preferenceKey, emitter, defaultValue, preferences, key)
    }

    // The one SharedPreferences instance is held for both the register and the unregister calls,
    // so they act on the same object.
    val sharedPreferences = get()
    emitter.setCancellable { sharedPreferences.unregisterStringListener(listener) }

    if (hotStart) {
        emitter.onNext(sharedPreferences.getStringProperty(preferenceKey, defaultValue))
    }

    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
}

private fun onStringChanged(
    preferenceKey: String,
    emitter: ObservableEmitter<String>,
    defaultValue: String,
    preferences: SharedPreferences,
    key: String?
) {
    // Only changes to the observed key are pushed; each one rereads the current value with the
    // same default.
    if (key == preferenceKey) {
        emitter.onNext(preferences.getStringProperty(preferenceKey, defaultValue))
    }
}

private fun SharedPreferences.unregisterStringListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    this.unregisterOnSharedPreferenceChangeListener(listener)
}
