package models

import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel

/**
 * Pairs an AI model with whether it is the selected one in the settings list.
 */
data class AiModelItem(
    val model: AiModel,
    val isSelected: Boolean,
)
