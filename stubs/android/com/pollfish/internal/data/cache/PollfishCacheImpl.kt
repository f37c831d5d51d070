// Stands in for the part of the Pollfish survey SDK that the first commit lacks: its file cache under cacheDir/pollfish.
package com.pollfish.internal.data.cache

import android.content.Context
import android.net.Uri
import com.pollfish.FileManager
import com.pollfish.internal.core.Result
import java.io.File

internal class PollfishCacheImpl(context: Context) : PollfishCache {
    private var root = File(context.cacheDir, FileManager.CACHE_PATH)

    private fun file(relativePath: String) = File(root, relativePath)

    private fun <T> attempt(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: Exception) {
        Result.Error.UncaughtException(e)
    }

    override fun readFrom(relativePath: String): Result<ByteArray> =
        if (fileExists(relativePath)) attempt { file(relativePath).readBytes() } else Result.Error.AssetNotFoundInCache

    override fun save(relativePath: String, data: ByteArray): Result<Uri> = attempt {
        file(relativePath).apply { parentFile?.mkdirs() }.writeBytes(data)
        Uri.fromFile(file(relativePath))
    }

    override fun save(string: String, to: String): Result<Unit> = attempt {
        file(to).apply { parentFile?.mkdirs() }.writeText(string)
    }

    override fun clear(exclude: List<String>): Result<Unit> = attempt {
        val kept = exclude.map { file(it).canonicalPath }.toSet()
        root.walkBottomUp().filter { it.isFile && it.canonicalPath !in kept }.forEach { it.delete() }
    }

    override fun clear(): Result<Unit> = attempt {
        root.deleteRecursively()
        Unit
    }

    override fun fileExists(relativePath: String): Boolean = file(relativePath).isFile

    fun update(context: Context) {
        root = File(context.cacheDir, FileManager.CACHE_PATH)
    }
}
