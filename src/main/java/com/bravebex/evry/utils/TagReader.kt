/*
 * Decrypts strings marked by a leading backtick with an AES decryptor created on first use from
 * the class's KeyHolder annotation. Unmarked text passes through unchanged, and results are
 * memoized per input. Any failure is reported and returns the input unchanged.
 */
package com.bravebex.evry.utils

import com.bravebex.infrastructure.FdLog
import app.crypto.AesDecryptor
import app.crypto.Decryptor
import app.crypto.KeyHolder

@KeyHolder(
    bytes = byteArrayOf(
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    )
)
class TagReader : Decryptor {
    private val cache = mutableMapOf<String, String>()

    private val cipher = lazy {
        javaClass.getAnnotation(KeyHolder::class.java)?.let {
            AesDecryptor(it.bytes)
        } ?: AesDecryptor(ByteArray(16))
    }

    override fun decrypt(text: String): String {
        return try {
            if (text.startsWith('`')) {
                cache.getOrPut(text) { cipher.value.decrypt(text.substring(1)) }
            } else {
                text
            }
        } catch (error: Exception) {
            FdLog.reportThrowable(error)
            text
        }
    }
}
