package com.bravebex.evry.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Source params arrive as a JSON object (query, config) or as a string; both are kept as a string.
 */
class SourceParamsDeserializer : JsonDeserializer<String> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String =
        if (json.isJsonPrimitive) json.asString else json.toString()
}
