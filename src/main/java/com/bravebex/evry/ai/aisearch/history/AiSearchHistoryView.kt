/*
 * Lets the presenter push a page of threads together with their total count.
 */
package com.bravebex.evry.ai.aisearch.history

import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import com.bravebex.evry.presentation.base.MessageView

internal interface AiSearchHistoryView : MessageView {

    fun showMagicChatThreads(items: List<MagicChatThread>, total: Int)
}
