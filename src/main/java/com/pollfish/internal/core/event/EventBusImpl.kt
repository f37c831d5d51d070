/*
 * Implements the bus by delegating every call to one private Observable, so how and when
 * subscribers see an event follows that Observable's own rules.
 */
package com.pollfish.internal.core.event

import com.pollfish.internal.core.observable.Observable

internal class EventBusImpl : EventBus {

    private val observable = Observable<Event>()

    override fun subscribe(subscriber: Observable.Callback<Event>) {
        return observable.subscribe(subscriber)
    }

    override fun unsubscribe(subscriber: Observable.Callback<Event>) {
        return observable.unsubscribe(subscriber)
    }

    override fun isSubscribed(subscriber: Observable.Callback<Event>): Boolean {
        return observable.isSubscribed(subscriber)
    }

    override fun post(event: Event) {
        // Each post replaces the Observable's current value with this event.
        observable.setValue(value = event)
    }
}
