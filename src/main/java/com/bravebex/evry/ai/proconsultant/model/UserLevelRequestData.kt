/*
 * Request body that sends one prompt string under the JSON key "prompt".
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserLevelRequestData(
    @SerializedName("prompt")
    val prompt: String
)
