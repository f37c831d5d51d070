/*
 * Gson deserializer that builds an Ad from one ad JSON element by re-parsing its text with
 * org.json. Only "item" is required. Other sections are optional, and most of their strings pass
 * through orNA. The privacy URLs stay nullable, and the price is decoded with a plain Gson
 * according to its "type" field. The result is never null, although the interface is declared for
 * Ad?.
 */
package com.bravebex.fulldivead.internal.api

import com.bravebex.fulldivead.internal.model.data.Ad
import com.bravebex.fulldivead.internal.model.data.DiscountAmount
import com.bravebex.fulldivead.internal.model.data.PreviewDimension
import com.bravebex.fulldivead.internal.model.data.Price
import com.bravebex.fulldivead.internal.model.data.RangeAmount
import com.bravebex.fulldivead.internal.model.data.SingleAmount
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.json.JSONObject

import com.bravebex.fulldivead.internal.utils.orNA

internal class AdSerializerDeserializer : JsonDeserializer<Ad?> {
    override fun deserialize(
        json: JsonElement?,
        p1: Type?,
        p2: JsonDeserializationContext?
    ): Ad {
        // A null element becomes the text "null", which JSONObject rejects with a JSONException.
        val jsonObject = JSONObject(json.toString())

        // optString yields "" for a missing key, and these two values skip orNA, so type and
        // trackId can be empty.
        val adType = jsonObject.optString("type")
        val trackId = jsonObject.optString("trackId")

        // The only mandatory lookup: a missing or non-object "item" throws JSONException and
        // aborts the whole ad.
        val item = jsonObject.getJSONObject("item")
        val title = item.optString("title").orNA

        val image = item.optJSONObject("image")
        val url = image?.optString("url").orNA
        // Without an image object, both sides are 0, and optInt also gives 0 for a missing key, so
        // an image without dimensions yields 0x0.
        val previewDimension = PreviewDimension(
            width = image?.optInt("width") ?: 0,
            height = image?.optInt("height") ?: 0
        )

        val provider = jsonObject.optJSONObject("provider")
        val providerName = provider?.optString("name").orNA
        val providerLogoUrl = provider?.optJSONObject("logo")?.optString("url").orNA

        val action = jsonObject.optJSONObject("action")
        val actionUrl = action?.optString("url").orNA
        val actionTitle = action?.optString("title").orNA

        val legalInfo = jsonObject.optJSONObject("legalInfo")
        val privacyPolicy = legalInfo?.optJSONObject("privacyPolicy")
        // Unlike the other strings, these skip orNA. They are null when legalInfo or privacyPolicy
        // is absent, and "" when the object exists without the key.
        val privacyPolicyUrl = privacyPolicy?.optString("url")
        val privacyIconUrl = privacyPolicy?.optString("iconUrl")

        // Price is null when the "price" object or its "data" object is missing.
        val price = jsonObject.optJSONObject("price")?.let { priceJsonObject ->
            val type = priceJsonObject.optString("type").orNA
            val currency = priceJsonObject.optString("currency").orNA

            priceJsonObject.optJSONObject("data")?.let { data ->
                val gson = Gson()
                // Example: type "range" parses data as RangeAmount. An unknown type such as
                // "bundle" leaves amount null, but a Price carrying "bundle" is still returned.
                val amount = when (type) {
                    "single" -> gson.fromJson(data.toString(), SingleAmount::class.java)
                    "range" -> gson.fromJson(data.toString(), RangeAmount::class.java)
                    "discount" -> gson.fromJson(data.toString(), DiscountAmount::class.java)
                    else -> null
                }

                Price(type, amount, currency)
            }
        }

        return Ad(
            type = adType,
            trackId = trackId,
            adTitle = title,
            adImageUrl = url,
            providerName = providerName,
            providerLogoUrl = providerLogoUrl,
            actionUrl = actionUrl,
            actionTitle = actionTitle,
            privacyPolicyUrl = privacyPolicyUrl,
            privacyPolicyIconUrl = privacyIconUrl,
            previewDimension = previewDimension,
            price = price
        )
    }
}
