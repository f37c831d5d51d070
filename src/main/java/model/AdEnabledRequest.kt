/*
 * A Gson body with one field, such as {"enabled":true}.
 */
package model

import com.google.gson.annotations.SerializedName

data class AdEnabledRequest(@SerializedName("enabled") val enabled: Boolean)
