/*
 * Describes one AI model as a Gson-mapped record and holds two shared constants: a filled-in
 * default and an all-empty one.
 */
package com.bravebex.evry.ai.summary.settings.aimodel.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a property leaves what Gson reads and writes
 * unchanged.
 */
@Keep
data class AiModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("descriptionRes") val descriptionRes: String,
    @SerializedName("mode") val mode: String,
    @SerializedName("icon") val icon: String,
) {

    companion object {

        private val DEFAULT_AI_MODEL = AiModel(
            id = "gpt-4o-mini",
            title = "flat_default_assistant_name",
            description = "Dedicated financial AI companion",
            descriptionRes = "flat_fin_wize_assistant",
            mode = "free",
            icon = "https://storage.example/dashboard-images/models/GPT.png",
        )

        private val EMPTY_AI_MODEL = AiModel(
            id = "",
            title = "",
            description = "",
            descriptionRes = "",
            mode = "",
            icon = "",
        )


        /**
         * Returns the same instance on every call; all properties are vals, so callers cannot
         * alter it.
         */
        fun getDefaultAiModel(): AiModel {
            return DEFAULT_AI_MODEL
        }

        fun getEmptyAiModel(): AiModel {
            return EMPTY_AI_MODEL
        }
    }
}
