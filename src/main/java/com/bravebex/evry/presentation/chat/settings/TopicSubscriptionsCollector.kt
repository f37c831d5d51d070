/*
 * Collector that passes each emitted member list whole to an optional callback, doing nothing when
 * it is null.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatMember
import kotlinx.coroutines.flow.FlowCollector

internal class TopicSubscriptionsCollector(
    private val onNext: ((List<ChatMember>) -> Unit)?
) : FlowCollector<List<ChatMember>> {
    override suspend fun emit(value: List<ChatMember>) {
        onNext?.invoke(value)
    }
}
