/*
 * Error hook for topic flows that passes the throwable to the callback and emits nothing, so the
 * flow then ends.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatTopic
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ChatTopic>.observeTopicError(
    throwable: Throwable,
    onError: (Throwable) -> Unit
) {
    onError(throwable)
}
