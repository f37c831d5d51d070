/*
 * Collects the presenter's member-list flow for its group topic, calling onStart first, onEmit for
 * each list and onError on failure.
 */
package com.bravebex.evry.presentation.chat.users

import kotlinx.coroutines.flow.catch
import com.bravebex.chat.local.entity.ChatMember

internal suspend fun InviteUsersPresenter.observeTopicSubscriptions(
    onStart: (() -> Unit)? = null,
    onError: (Throwable) -> Unit,
    onEmit: ((List<ChatMember>) -> Unit)? = null,
) {
    try {
        onStart?.invoke()
        // Suspends until the flow completes or the calling coroutine is cancelled.
        subscriptionInteractor
            .getTopicSubscriptions(groupTopic)
            .catch { error -> onError(error) }
            .collect(
                EmitCollector { members ->
                    onEmit?.invoke(members)
                },
            )
    } catch (throwable: Throwable) {
        // Receives errors from onStart, from onEmit, and cancellation.
        onError(throwable)
    }
}
