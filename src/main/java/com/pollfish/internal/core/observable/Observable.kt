/*
 * Holds one nullable value and pushes every new value synchronously to each subscribed callback,
 * on the caller's thread. Subscribers live in a concurrent queue, so they can be added or removed
 * while a notification is iterating.
 */
package com.pollfish.internal.core.observable

import java.util.concurrent.ConcurrentLinkedQueue

internal class Observable<T>(value: T? = null) {

    private val valueObservers = ConcurrentLinkedQueue<Callback<T>>()

    private var value: T? = null

    init {
        // This runs after both fields are initialized; with no subscribers yet, it only stores the
        // constructor value.
        setValue(value)
    }

    private fun notifyObservers() {
        valueObservers.iterator().forEach {
            it.onValueChanged(value)
        }
    }

    fun getValue(): T? = value

    fun isSubscribed(liveDataObserver: Callback<T>): Boolean = valueObservers.contains(liveDataObserver)

    fun reset() {
        valueObservers.clear()
    }

    fun setValue(value: T?) {
        this.value = value
        notifyObservers()
    }

    fun subscribe(liveDataObserver: Callback<T>) {
        valueObservers.add(liveDataObserver)
    }

    fun unsubscribe(liveDataObserver: Callback<T>) {
        valueObservers.remove(liveDataObserver)
    }

    internal interface Callback<T> {
        fun onValueChanged(value: T?)
    }
}
