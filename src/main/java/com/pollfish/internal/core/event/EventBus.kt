/*
 * Contract for a publish/subscribe channel in which callbacks register to receive Event values and
 * post hands an event to them.
 */
package com.pollfish.internal.core.event

import com.pollfish.internal.core.observable.Observable

internal interface EventBus {

    fun subscribe(subscriber: Observable.Callback<Event>)

    fun unsubscribe(subscriber: Observable.Callback<Event>)

    fun isSubscribed(subscriber: Observable.Callback<Event>): Boolean

    fun post(event: Event)
}
