/*
 * View contract for the assistant picker; with AddToEndSingleStrategy, Moxy keeps only the latest
 * showAssistants call and replays it to a reattached view.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import assistants.AssistantItem
import com.bravebex.evry.presentation.base.MessageView

@StateStrategyType(AddToEndSingleStrategy::class)
interface AiAssistantSettingsView : MessageView {
    fun showAssistants(items: List<AssistantItem>)
}
