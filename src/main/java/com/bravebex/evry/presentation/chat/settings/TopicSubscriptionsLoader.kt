/*
 * Collects the subscription flow for the presenter's topic id, sending each member list to
 * onSuccess and errors to onError until the flow ends.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class TopicSubscriptionsLoader(
    private val onStart: (() -> Unit)?,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: (List<ChatMember>) -> Unit,
    private val presenter: ChatSettingsPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            onStart?.invoke()
            presenter.getSubscriptionInteractor()
                .observe(presenter.getTopicId())
                .catch { onError(it) }
                .collect(object : FlowCollector<List<ChatMember>> {
                    override suspend fun emit(value: List<ChatMember>) {
                        onSuccess(value)
                    }
                })
        } catch (throwable: Throwable) {
            onError(throwable)
        }
    }
}
