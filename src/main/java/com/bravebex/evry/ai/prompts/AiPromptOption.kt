/*
 * Pairs a title string resource with its prompt text resource.
 */
package com.bravebex.evry.ai.prompts

import androidx.annotation.StringRes

data class AiPromptOption(
    @StringRes val titleRes: Int,
    @StringRes val promptRes: Int
)
