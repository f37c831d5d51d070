/*
 * A resettable lazy delegate: getValue returns the cached value or runs initializer under lock
 * with a double check on the volatile field. dispose clears the value and makes reads throw until
 * restore.
 */
package com.bravebex.evry.utils

import app.delegates.PropertyDelegate
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ResettableLazy<T>(private val initializer: () -> T, lock: Any? = null): ReadOnlyProperty<Any?, T>, PropertyDelegate<Any?, T>, Disposable {

    private var disposed: Boolean = false

    @Volatile private var _value: T? = null
    private val lock = lock ?: this

    override fun restore() {
        disposed = false
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (disposed) {
            throw IllegalStateException("Property ${property.name} has been disposed and should be restored before get.")
        }

        val _v1 = this._value
        if (_v1 != null) {
            return _v1
        }

        return synchronized(lock) {
            // A null result is never cached, so initializer runs again on each read.
            _value ?: initializer().also {
                _value = it
            }
        }
    }

    override fun dispose() {
        disposed = true
        _value = null
    }
}
