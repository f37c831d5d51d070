/*
 * Defines the event contract that adds a resource; @Keep keeps it through code shrinking.
 */
package com.bravebex.evry.model.data.events

import app.feed.Resource

import androidx.annotation.Keep

@Keep
interface UserEventWithResource : UserEvent {
    val resource: Resource
}
