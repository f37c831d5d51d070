/*
 * Creates ResettableLazy delegates and keeps each one, so dispose and restore act on all of them
 * together; the disposed flag turns repeated calls into no-ops.
 */
package com.bravebex.evry.utils

import kotlin.properties.ReadOnlyProperty

class ResettableLazyScope {
    private var disposed = false
    private val disposables = ArrayList<Disposable>()

    fun <T> resettableLazy(initializer: () -> T): ReadOnlyProperty<Any?, T> =
        ResettableLazy(initializer).also { disposables += it }

    fun dispose() {
        if (!disposed) {
            disposables.forEach { it.dispose() }
            disposed = true
        }
    }

    fun restore() {
        if (disposed) {
            disposables.forEach { it.restore() }
            disposed = false
        }
    }
}
