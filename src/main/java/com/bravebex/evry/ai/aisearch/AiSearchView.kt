/*
 * Defines what a presenter drives on the AI search screen. It covers suggestion and search-mode
 * toggles, search items and AI chat messages with loading and no-connection states, and search
 * engine choice. It also covers the model and assistant configuration, pro state, prompts, sharing
 * and focus. Because it extends MessageView, implementers must also supply that interface's
 * members.
 */
package com.bravebex.evry.ai.aisearch

import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchEngine

interface AiSearchView: MessageView {
    fun setSuggestionsVisible(isVisible: Boolean, isForced: Boolean)
    fun setQuery(query: String)

    fun showItems(items: List<BaseSearchItem>)

    fun setSearchActive(isActive: Boolean)
    fun hideLoadingMessages()
    fun scrollToBottom()
    fun setSendEnabled(isValid: Boolean)
    /**
     * Takes a resource id rather than text, so the view resolves the string.
     */
    fun setAiPrompt(aiPromptResId: Int)

    /**
     * total is passed separately from the message list.
     */
    fun showMessages(
        aiMessages: List<MdMagicMessage>,
        total: Int
    )

    fun showLoadingMessages()

    fun showNoConnectionError()

    fun selectSearchEngine(searchEngine: SearchEngine)

    fun resetSearchState()

    /**
     * The current choice is identified by a string rather than a SearchEngine instance.
     */
    fun showSearchEnginesPopUp(
        enginesList: List<SearchEngine>,
        selectedEngine: String,
    )
    fun setAiConfiguration(
        aiModel: AiModel,
        assistant: Assistant,
    )

    fun setProState(isPro: Boolean)
    fun showNativeSharePanel(message: String)
    fun showAiPrompts(isVisible: Boolean)
    fun setAiAssistantVisibility(isVisible: Boolean)
    fun focus()
}
