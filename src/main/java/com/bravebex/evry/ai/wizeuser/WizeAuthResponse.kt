/*
 * Gson model reading the session token from the session_token JSON field.
 */
package com.bravebex.evry.ai.wizeuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WizeAuthResponse(@SerializedName("session_token") val sessionToken: String)
