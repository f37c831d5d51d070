/*
 * Only a numeric created gets special handling: it is removed from a copy so that plain Gson skips
 * it, then set as Date(created) through copy, so 1500 becomes Date(1500L). Any other JSON goes
 * whole to a new Gson with its default date parsing. The context is never used, so adapters
 * registered on the calling Gson do not apply inside the profile.
 */
package com.bravebex.evry.model.serializer

import com.bravebex.evry.model.local.entity.UserProfile
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads a profile with a plain Gson; "created" may come as epoch milliseconds or as a date string.
 */
class UserProfileDeserializer : JsonDeserializer<UserProfile> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserProfile {
        val created = json.asJsonObject.get("created")
        if (created != null && created.isJsonPrimitive && created.asJsonPrimitive.isNumber) {
            val profile = json.deepCopy().asJsonObject.apply { remove("created") }
            return Gson().fromJson(profile, UserProfile::class.java).copy(created = Date(created.asLong))
        }
        return Gson().fromJson(json, UserProfile::class.java)
    }
}
