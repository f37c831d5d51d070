/*
 * Reports an error from the subscriptions-and-resource flow to onError without emitting a
 * replacement value, so the flow completes.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatResource
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Pair<List<ChatMember>, ChatResource>>.ObserveSubscriptionsCatch(
    error: Throwable,
    crossinline onError: (Throwable) -> Unit
) {
    onError(error)
}
