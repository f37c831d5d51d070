/*
 * Request bodies for AuthApi, one subclass per body shape. The SerializedName annotations set the
 * JSON keys, so the Kotlin property names never appear in the sent JSON.
 */
package com.bravebex.authorization.api

import com.google.gson.annotations.SerializedName

sealed class AuthApiRequests {
    /**
     * The Google and Bravebex tokens both go under the key credentials, so these two bodies look
     * the same once serialized.
     */
    data class GoogleRequest(
        @SerializedName("credentials")
        val googleToken: String,
    ) : AuthApiRequests()

    data class BravebexRequest(
        @SerializedName("credentials")
        val bravebexToken: String,
    ) : AuthApiRequests()

    /**
     * username defaults to null. A Gson instance with default settings omits null fields, so the
     * key is left out when it is not set.
     */
    data class FirebaseRequest(
        @SerializedName("credentials")
        val firebaseToken: String,
        @SerializedName("username")
        val username: String? = null
    ) : AuthApiRequests()

    data class FacebookRequest(
        @SerializedName("access_token")
        val fbAccessToken: String
    ) : AuthApiRequests()

    data class ProviderRequest(
        @SerializedName("name")
        val providerName: String,
        @SerializedName("token")
        val providerToken: String,
        @SerializedName("username")
        val username: String? = null
    ) : AuthApiRequests()
}
