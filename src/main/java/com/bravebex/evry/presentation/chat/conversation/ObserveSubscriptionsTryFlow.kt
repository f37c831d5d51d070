/*
 * Watches the topic's subscriptions and its resource together, pushes each latest pair to onEmit
 * and reports failures to onError, without returning while collection runs.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatResource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend inline fun ChatConversationPresenter.observeSubscriptionsTryFlow(
    noinline onStart: (() -> Unit)?,
    crossinline onError: (Throwable) -> Unit,
    noinline onEmit: ((Pair<List<ChatMember>, ChatResource?>) -> Unit)?
) {
    try {
        onStart?.invoke()
        // combine waits for a first value from both flows, then emits again with the newest of
        // each on every change.
        subscriptionInteractor.observeTopicSubscriptions(topicId)
            .combine(resourceInteractor.observeResource(topicId), ::ObserveSubscriptionsCombined)
            .catch { ObserveSubscriptionsCatch(it, onError) }
            .collect { ObserveSubscriptionsCollector(it, onEmit) }
    } catch (error: Throwable) {
        // Covers failures thrown by onStart, or by onEmit downstream, which the upstream catch
        // never receives.
        onError(error)
    }
}
