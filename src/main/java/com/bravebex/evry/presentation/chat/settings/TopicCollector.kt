/*
 * Turns an optional per-item callback into a collector for chat topic flows; a null callback drops
 * values.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatTopic
import kotlinx.coroutines.flow.FlowCollector

internal class ChatTopicCollector(
    private val onNext: ((ChatTopic) -> Unit)?
) : FlowCollector<ChatTopic> {
    override suspend fun emit(value: ChatTopic) {
        onNext?.invoke(value)
    }
}
