package com.bravebex.evry.ai.summary.settings.aiassistants

import assistants.AssistantItem
import com.bravebex.evry.presentation.base.MessageView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each command replaces the previous one with the same tag, so a re-attached view gets only the
 * latest list.
 */
@StateStrategyType(AddToEndSingleTagStrategy::class)
interface AiAssistantSettingsView : MessageView {
    fun showAssistants(items: List<AssistantItem>)
}
