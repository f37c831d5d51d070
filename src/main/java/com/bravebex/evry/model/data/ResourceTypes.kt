/*
 * Links resource type keys and Resource implementation classes in both directions, with UNKNOWN as
 * the fallback.
 */
package com.bravebex.evry.model.data

import app.feed.Resource
import com.google.gson.annotations.SerializedName

enum class ResourceTypes(
    @SerializedName("key")
    val key: String,
    @SerializedName("clazz")
    val clazz: Class<out Resource>,
) {
    WEB("web", WebResource::class.java),
    UNKNOWN("unknown", UnknownResource::class.java);

    companion object {
        fun fromKey(key: String): ResourceTypes {
            return entries.firstOrNull {
                it.key == key
            } ?: UNKNOWN
        }

        /**
         * Neither lookup throws. Classes are compared exactly, so an unlisted class, even a
         * subclass of WebResource, yields UNKNOWN.
         */
        fun fromClazz(type: Class<out Resource>): ResourceTypes {
            return entries.firstOrNull {
                it.clazz == type
            } ?: UNKNOWN
        }
    }
}
