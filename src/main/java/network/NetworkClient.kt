package network

import android.os.Bundle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Plain HTTP fetches. Each header in the bundle is sent as a string; a null result means the
 * request did not complete.
 */
object NetworkClient {

    class Result(val data: String?, val code: Int, val url: String?)

    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun fetchData(url: String, body: String?, headers: Bundle?, method: String): Result? {
        val builder = Request.Builder().url(url)
        headers?.keySet()?.forEach { name -> headers.getString(name)?.let { builder.header(name, it) } }
        builder.method(method, body?.toRequestBody("text/plain".toMediaTypeOrNull()))
        return try {
            client.newCall(builder.build()).execute().use { response ->
                Result(response.body?.string(), response.code, response.request.url.toString())
            }
        } catch (e: IOException) {
            null
        }
    }
}
