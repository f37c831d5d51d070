/*
 * Gson request bodies: a trust level, and a Firebase token with a phone number for user
 * validation.
 */
package remote

import com.google.gson.annotations.SerializedName

data class TrustLevelRequest(@SerializedName("trustLevel") val trustLevel: Float)

data class UserValidationRequest(
    @SerializedName("firebaseToken") val firebaseToken: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
)
