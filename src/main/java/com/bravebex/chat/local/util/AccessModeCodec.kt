package com.bravebex.chat.local.util

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Turns the chat objects kept in text columns (access modes, public data, message heads and
 * content) into Base64 text and back.
 */
object AccessModeCodec {
    fun serialize(value: Any?): String? = value?.let {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { stream -> stream.writeObject(it) }
        Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * For NOT NULL columns: a missing value is stored as an empty string.
     */
    fun encode(value: Any?): String = serialize(value).orEmpty()

    @Suppress("UNCHECKED_CAST")
    fun <T> decode(text: String?): T? =
        if (text.isNullOrEmpty()) null else ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() as T }
}
