/*
 * Push payload naming one event by id; type is passed up to GenericPushNotification.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

class EventPushNotification(
        type: String,
        @SerializedName("eventId") val eventId: String
) : GenericPushNotification(type)
