// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the Result its use cases return.
package com.pollfish.internal.core

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    sealed class Error(val description: String, cause: Throwable? = null) : Result<Nothing>() {
        val exception: Throwable = cause ?: Exception(description)

        object WrongOrNullParameters : Error("Wrong or null parameters")
        object Interrupted : Error("Interrupted")
        object NullAdInfo : Error("No advertising id")
        object NullContextWeakReference : Error("Context is gone")
        object GooglePlayServicesNotIncluded : Error("Google Play services not included")
        object AssetNotFoundInCache : Error("Asset not found in cache")
        class GroupError(val errors: List<Error>) : Error("Several errors")
        class AdvertisingIdRetrieval(e: Exception) : Error("Advertising id retrieval failed", e)
        class GoogleServicesError(message: String) : Error(message)
        class NullPollfishConfiguration(owner: String) : Error("No configuration in $owner")
        class RegisterRequestEncode(e: Exception) : Error("Register request encoding failed", e)
        class RegisterResponseParse(e: Exception, body: String) : Error("Register response parsing failed: $body", e)
        class UncaughtException(exception: Throwable) : Error("Uncaught exception", exception)
        class Unspecified(message: String) : Error(message)
        class EndpointRequestEncode(url: String, parameters: Map<String, String>?) :
            Error("Endpoint request encoding failed: $url $parameters")
        class WebViewHttpError(request: WebResourceRequest, response: WebResourceResponse?) :
            Error("HTTP ${response?.statusCode} for ${request.url}")
        class WebViewReceivedError(request: WebResourceRequest, error: WebResourceError?) :
            Error("Web error ${error?.errorCode} for ${request.url}")
    }
}
