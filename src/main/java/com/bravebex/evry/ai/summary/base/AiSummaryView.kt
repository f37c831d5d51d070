/*
 * Declares what the AI summary screen's presenter can drive on its view. The calls centre on the
 * summarized resource, the streamed chat messages with their loading and scroll state, the message
 * input, and the chosen model, assistant and web search setting.
 */
package com.bravebex.evry.ai.summary.base

import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.presentation.base.MessageView
import app.feed.Resource

interface AiSummaryView : MessageView {
    fun showMenu()
    fun scrollToBottom()
    fun showResource(resource: Resource, title: String)
    fun setValid(isValid: Boolean)
    fun setWebSearchState(isActive: Boolean)
    fun setScrollEnabled(isEnabled: Boolean)
    fun showModelAndAssistant(aiModel: AiModel, assistant: Assistant)
    fun showLoadingMessages()
    fun showNativeSharePanel(message: String)
    fun showCommentsCount(commentsCount: Int)
    fun onStreamComplete()
    fun clearMessageEditText()
    fun showSummary(isAvailable: Boolean, summary: String)
    fun hideLoadingMessages()
    fun showPrompt(prompt: String)
    fun showMagicMessages(aiMessages: List<MdMagicMessage>, total: Int)
    fun setMessagesLoading(isLoading: Boolean)
}
