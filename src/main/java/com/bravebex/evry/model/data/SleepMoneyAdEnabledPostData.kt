/*
 * Request body carrying only the ad flag, which Gson writes under the key adEnabled.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class SleepMoneyAdEnabledPostData(
    @SerializedName("adEnabled")
    val adEnabled: Boolean
)
