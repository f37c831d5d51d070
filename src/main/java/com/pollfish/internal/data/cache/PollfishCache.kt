/*
 * Defines a file cache addressed by relative paths: read or write bytes, write a string to a named
 * file, clear all or all but some, and check existence.
 */
package com.pollfish.internal.data.cache

import android.net.Uri
import com.pollfish.internal.core.Result

internal interface PollfishCache {
    fun readFrom(relativePath: String): Result<ByteArray>

    fun save(relativePath: String, data: ByteArray): Result<Uri>
    fun save(string: String, to: String): Result<Unit>

    fun clear(exclude: List<String>): Result<Unit>
    fun clear(): Result<Unit>

    fun fileExists(relativePath: String): Boolean
}
