/*
 * Turns the domain string of a JSON object into a Regex and wraps it in a
 * PopupAllowedDomainPattern; all other keys are ignored.
 */
package com.bravebex.evry.model.serializer

import app.feed.PopupAllowedDomainPattern
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PopupAllowedDomainDeserializer : JsonDeserializer<PopupAllowedDomainPattern> {
    /**
     * A non-object element, a missing domain key or an invalid pattern makes this throw, so every
     * entry must carry a domain.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PopupAllowedDomainPattern = json
        .asJsonObject["domain"]
        .asString
        .let(::Regex)
        .let(::PopupAllowedDomainPattern)
}
