package com.bravebex.chat.model.remote.data

import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/**
 * A message the chat server keeps for a topic: who sent it, when, its sequence id, its headers and
 * its content.
 */
data class MessageData(
    val topic: String,
    val from: String?,
    val ts: Date?,
    val seq: Int,
    val head: Map<String, Any>?,
    val content: Drafty?,
)

/**
 * Reads a MessageData: ts is epoch milliseconds, and content is either plain text or an object
 * whose "txt" holds the text.
 */
class MessageDataDeserializer : JsonDeserializer<MessageData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MessageData {
        val obj = json.asJsonObject
        fun string(name: String) = obj[name]?.takeUnless { it.isJsonNull }?.asString
        val content = obj["content"]?.takeUnless { it.isJsonNull }?.let {
            Drafty.parse(if (it.isJsonObject) it.asJsonObject["txt"]?.asString.orEmpty() else it.asString)
        }
        val headType = object : com.google.gson.reflect.TypeToken<Map<String, Any>>() {}.type
        return MessageData(
            topic = string("topic").orEmpty(),
            from = string("from"),
            ts = obj["ts"]?.takeUnless { it.isJsonNull }?.let { Date(it.asLong) },
            seq = obj["seq"]?.asInt ?: 0,
            head = obj["head"]?.takeUnless { it.isJsonNull }?.let { context.deserialize<Map<String, Any>>(it, headType) },
            content = content,
        )
    }
}
