/*
 * Subscription tiers, each carrying the lowercase string held in its type property.
 */
package com.bravebex.evry.ai.wizeuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SubscriptionType(@SerializedName("type") val type: String) {
    NONE("none"),
    STARTER("starter"),
    BOSSMODE("bossmode");
}
