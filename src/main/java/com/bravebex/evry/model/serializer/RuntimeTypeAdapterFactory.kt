/*
 * Register all subtypes before Gson first builds an adapter for baseType, because create() copies
 * the registrations into its delegates only once. On read, the label picks a subtype whose own
 * Gson adapter parses the object. On write, the value's exact class picks the adapter, and the
 * label is placed as the flags dictate.
 */
package com.bravebex.evry.model.serializer

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic base type by a label in typeFieldName. With a dataFieldName the
 * subtype's fields sit in that object ({"type": "feed", "data": {...}}), else beside the label.
 * With maintainType the label also stays in the subtype's own JSON. An unknown label gives the
 * default subtype.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
    private val maintainType: Boolean,
    private val dataFieldName: String?,
) : TypeAdapterFactory {
    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()
    private var defaultSubtype: Class<out T>? = null

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated class or label is refused with IllegalArgumentException before either map
        // changes, so the two maps stay exact inverses.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    fun registerDefaultSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        defaultSubtype = type
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class is handled, so a request for a registered subtype class gets
        // Gson's usual adapter, with no labels.
        if (type.rawType != baseType) return null
        val jsonAdapter = gson.getAdapter(JsonElement::class.java)
        val delegates = HashMap<Class<*>, TypeAdapter<*>>()
        (subtypeToLabel.keys + listOfNotNull(defaultSubtype)).forEach {
            // getDelegateAdapter skips this factory, so a subtype's adapter does not route back
            // here and recurse.
            delegates[it] = gson.getDelegateAdapter(this, TypeToken.get(it))
        }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                // Anything but a JSON object, such as an array, fails here because asJsonObject
                // throws.
                val json = jsonAdapter.read(reader).asJsonObject
                val label = json.get(typeFieldName)?.takeUnless { it.isJsonNull }?.asString
                // A missing, JSON-null or unknown label finds nothing and falls back to the
                // default subtype; with no default set, reading throws.
                val subtype = labelToSubtype[label] ?: defaultSubtype
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label")
                // The data object is used only when it is present and is an object; otherwise the
                // whole object is read as the subtype.
                val data = if (dataFieldName != null && json.get(dataFieldName)?.isJsonObject == true) {
                    json.getAsJsonObject(dataFieldName).deepCopy()
                } else {
                    json.deepCopy()
                }
                // With typeFieldName "type" and no data field, {"type":"feed","a":1} reaches the
                // delegate as {"a":1}, or unchanged when maintainType is set.
                if (maintainType && label != null) {
                    data.addProperty(typeFieldName, label)
                } else {
                    data.remove(typeFieldName)
                }
                @Suppress("UNCHECKED_CAST")
                return (delegates.getValue(subtype) as TypeAdapter<R>).fromJsonTree(data)
            }

            override fun write(writer: JsonWriter, value: R) {
                // The lookup needs the exact runtime class, so a subclass of a registered subtype
                // has no delegate and throws.
                val subtype = (value as Any).javaClass
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates[subtype] as TypeAdapter<R>?
                    ?: throw JsonParseException("cannot serialize ${subtype.name}; did you forget to register a subtype?")
                val data = delegate.toJsonTree(value).asJsonObject
                val label = subtypeToLabel[subtype]
                val result = JsonObject()
                if (label != null && (!maintainType || dataFieldName != null)) result.addProperty(typeFieldName, label)
                if (dataFieldName != null) {
                    result.add(dataFieldName, data)
                } else {
                    data.entrySet().forEach { (key, element) -> if (key != typeFieldName || maintainType) result.add(key, element) }
                }
                Streams.write(result, writer)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean, dataFieldName: String? = null) =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType, dataFieldName)
    }
}
