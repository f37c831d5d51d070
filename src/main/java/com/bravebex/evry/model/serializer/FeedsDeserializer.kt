/*
 * Deserializes a Feed with a new default Gson rather than the given context, so no custom adapters
 * registered with the caller apply to Feed or to its nested fields.
 */
package com.bravebex.evry.model.serializer

import com.bravebex.evry.model.data.Feed
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FeedsDeserializer : JsonDeserializer<Feed> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Feed {
        // A plain Gson avoids recursion.
        return Gson()
            .fromJson(json, Feed::class.java)
    }
}
