/*
 * Pairs an Assistant with a flag saying whether it is selected.
 */
package assistants

import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant

data class AssistantItem(
    val assistant: Assistant,
    val isSelected: Boolean,
)
