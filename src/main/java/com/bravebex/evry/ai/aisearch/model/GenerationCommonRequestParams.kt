/*
 * Gson-serialized model name and temperature that AskChatRequest embeds as requestParams.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Both fields have defaults, so a no-argument call sends the preset pair.
 */
@Keep
data class GenerationCommonRequestParams(
    @SerializedName("model")
    val model: String = "gpt-3.5-turbo-0125",
    @SerializedName("temperature")
    val temperature: Double = 0.7
)
