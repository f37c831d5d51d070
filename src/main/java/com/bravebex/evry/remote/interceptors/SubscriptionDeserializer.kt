/*
 * Reads a Subscription from JSON that may be an object or a bare value. An object supplies its
 * "type" field, while an object without "type" and every other shape yield the NONE subscription
 * type.
 */
package com.bravebex.evry.remote.interceptors

import com.bravebex.evry.ai.wizeuser.Subscription
import com.bravebex.evry.ai.wizeuser.SubscriptionType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SubscriptionDeserializer : JsonDeserializer<Subscription> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Subscription {
        return if (json.isJsonObject) {
            val obj = json.asJsonObject
            val type = obj.get("type")?.asString ?: SubscriptionType.NONE.type
            Subscription(type = type)
        } else if (json.isJsonPrimitive && json.asJsonPrimitive.isString) {
            Subscription(type = SubscriptionType.NONE.type)
        } else {
            Subscription(type = SubscriptionType.NONE.type)
        }
    }
}
