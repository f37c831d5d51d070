// Stands in for the part of the Pollfish survey SDK that the first commit lacks: its survey server client.
// This build has no survey server, so every call answers with an error.
package com.pollfish.internal.data.api

import com.pollfish.internal.core.Result

internal class ApiService {
    private fun <T> unavailable(what: String): Result<T> = Result.Error.Unspecified("No survey server for $what")

    fun registerRequest(body: String): Result<String> = unavailable("register")

    fun sendToServer(endpoint: String, body: String): Result<Unit> = unavailable(endpoint)

    fun reportError(errors: String): Result<Unit> = unavailable("reports")

    fun downloadAsset(url: String): Result<ByteArray> = unavailable(url)
}
