/*
 * Turns an optional per-item callback into a collector for chat resource flows.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatResource
import kotlinx.coroutines.flow.FlowCollector

internal class ChatResourceCollector(
    private val onNext: ((ChatResource) -> Unit)?
) : FlowCollector<ChatResource> {
    override suspend fun emit(value: ChatResource) {
        // With a null callback, emitted values are silently dropped.
        onNext?.invoke(value)
    }
}
