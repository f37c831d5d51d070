/*
 * Push payload for a top news item, with an optional title, the item link and a separate preview
 * link; type goes to the base class.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

class EventPushTopNewsNotification(
        type: String,
        @SerializedName("title") val title: String?,
        @SerializedName("url") val url: String,
        @SerializedName("previewUrl") val previewUrl: String
) : GenericPushNotification(type)
