/*
 * Read-only delegate contract: getValue lets an implementation back a val through by.
 */
package app.delegates

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
