/*
 * Builds a JsActionPattern from a JSON object: domain and path are compiled into regexes, and the
 * start, changes and finish strings are copied unchanged.
 */
package com.bravebex.evry.model.serializer

import app.feed.JsActionPattern
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsActionPatternDeserializer : JsonDeserializer<JsActionPattern> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): JsActionPattern {
        val jsonObject = json.asJsonObject
        // Only domain is required and throws if missing; a missing path defaults to .*, which
        // matches everything, and a missing start, changes or finish becomes an empty string.
        return JsActionPattern(
            domain = Regex(jsonObject["domain"].asString),
            path = Regex(jsonObject["path"]?.asString ?: ".*"),
            start = jsonObject["start"]?.asString ?: "",
            changes = jsonObject["changes"]?.asString ?: "",
            finish = jsonObject["finish"]?.asString ?: "",
        )
    }
}
