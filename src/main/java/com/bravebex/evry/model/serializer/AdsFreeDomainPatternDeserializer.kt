/*
 * Builds an AdsFreeDomainPattern from a JSON object by compiling the domain and path strings into
 * regexes and filling in defaults for the optional keys.
 */
package com.bravebex.evry.model.serializer

import app.feed.AdsFreeDomainPattern
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AdsFreeDomainPatternDeserializer : JsonDeserializer<AdsFreeDomainPattern> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AdsFreeDomainPattern {
        val jsonObject = json.asJsonObject
        // Only domain is required: if it is missing, or a pattern is invalid, this throws; a
        // missing path becomes .*, which matches any path, and stuckBannerVisible defaults to
        // true.
        return AdsFreeDomainPattern(
            domain = Regex(jsonObject["domain"].asString),
            path = Regex(jsonObject["path"]?.asString ?: ".*"),
            stuckBannerVisible = jsonObject["stuckBannerVisible"]?.asBoolean ?: true
        )
    }
}
