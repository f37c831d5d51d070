/*
 * Gson model holding a subscription's type string, kept from code shrinking.
 */
package com.bravebex.evry.ai.wizeuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subscription(@SerializedName("type") val type: String)
