/*
 * Serves configuration values from a bundled JSON asset rather than a remote service. fetch reads
 * the asset, flattens its top-level JSON object into a string map with lower-cased keys, and
 * stores that map in cache; the getters then read from it. fetch must complete before any getter
 * or getAll runs, because cache is lateinit and is assigned only there.
 */
package com.bravebex.evry.utils.remoteconfig

import android.content.Context
import io.reactivex.Completable
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset

class ConfigStore(private val context: Context) : RemoteConfigFetcher {
    private lateinit var cache: HashMap<String, String>

    override fun fetch(force: Boolean): Completable = Completable.create { emitter ->
        try {
            // A missing asset or malformed JSON becomes null, which leaves an empty cache instead
            // of an error.
            context.readJSONFromAsset("ConfigStore")?.toHashMap()?.let {
                cache = it
            } ?: run { cache = hashMapOf() }
            emitter.onComplete()
        } catch (ex: Exception) {
            emitter.onError(ex)
        }
    }

    /**
     * An absent key gives 0, while a stored non-numeric string throws NumberFormatException.
     */
    override fun getLong(key: String): Long = cache[key]?.toLong() ?: 0

    /**
     * Only a case-insensitive "true" gives true; an absent key gives false.
     */
    override fun getBoolean(key: String): Boolean = java.lang.Boolean.parseBoolean(cache[key])

    override fun getString(key: String): String = cache[key] ?: ""

    override fun getAll(): Map<String, String?> = cache

    private fun Context.readJSONFromAsset(name: String): String? {
        val fileName = "$name.json"
        return try {
            val inputStream = assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            null
        }
    }

    private fun String.toHashMap(): HashMap<String, String>? {
        return try {
            JSONObject(this).toStringHashMap()
        } catch (ex: JSONException) {
            null
        }
    }

    private fun JSONObject.toStringHashMap(): HashMap<String, String>? {
        val result: HashMap<String, String> = hashMapOf()

        keys().forEach {
            // Keys are stored lower-cased, so lookups must use lower-case keys to find them.
            val name = it.toLowerCase()
            val attributeValue = get(it)
            when (attributeValue) {
                is Int, is Short, is Long -> {
                    result[name] = attributeValue.toString()
                }
                is Double -> {
                    // Fractions are truncated, so 2.9 is stored as "2".
                    result[name] = (attributeValue as Double).toLong().toString()
                }
                is Float -> {
                    result[name] = (attributeValue as Float).toLong().toString()
                }
                is String -> {
                    // Values of any other type, such as JSON booleans, nulls or nested objects,
                    // match no branch and are left out of the map.
                    result[name] = attributeValue
                }
            }
        }
        return result
    }
}
