/*
 * Push payload for a daily summary, with an optional title and a link; type goes to the base
 * class.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

class EventPushDailySummaryNotification(
        type: String,
        @SerializedName("title") val title: String?,
        @SerializedName("url") val url: String
) : GenericPushNotification(type)
