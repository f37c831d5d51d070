/*
 * Push payload rating one ticker: buy, hold and sell values and the explanations text all arrive
 * as strings, with an optional title and type passed to the base class.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

class EventPushTickerRatingNotification(
        type: String,
        @SerializedName("title") val title: String?,
        @SerializedName("ticker") val ticker: String,
        @SerializedName("buy") val buy: String,
        @SerializedName("hold") val hold: String,
        @SerializedName("sell") val sell: String,
        @SerializedName("explanations") val explanations: String
) : GenericPushNotification(type)
