/*
 * Collects the topic flow for the presenter's topicId until it completes and suspends all that
 * time. It reports the start, each emitted topic and any failure through the callbacks.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.local.entity.ChatTopic
import kotlinx.coroutines.flow.catch

class ObserveTopicBlock(
    private val onStart: (() -> Unit)?,
    private val onError: (Throwable) -> Unit,
    private val onNext: ((ChatTopic) -> Unit)?,
    private val presenter: ChatConversationPresenter
) {
    suspend operator fun invoke() {
        try {
            onStart?.invoke()

            // Errors raised inside the topic flow go to onError, collection then ends normally
            presenter.topicInteractor
                .observeTopic(presenter.topicId)
                .catch { throwable -> onError(throwable) }
                .collect { topic ->
                    onNext?.invoke(topic)
                }
        } catch (throwable: Throwable) {
            // Reached by throws from onStart or onNext, which the catch operator never sees
            // because it only covers upstream emissions.
            onError(throwable)
        }
    }
}
