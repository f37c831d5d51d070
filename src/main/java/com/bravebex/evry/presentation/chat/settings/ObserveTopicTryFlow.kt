/*
 * Subscribes the presenter to its topic, calling onStart, then onNext for every emitted topic,
 * repeats included, and onError on failure.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatTopic
import kotlinx.coroutines.flow.catch

internal suspend fun ChatSettingsPresenter.observeTopicTryFlow(
    onStart: (() -> Unit)?,
    onError: (Throwable) -> Unit,
    onNext: ((ChatTopic) -> Unit)?
) {
    try {
        onStart?.invoke()
        topicInteractor.observeTopic(topicId)
            .catch {
                observeTopicError(it, onError)
            }
            .collect(ChatTopicCollector(onNext))
    } catch (throwable: Throwable) {
        // Catches errors from onStart or onNext, which the upstream-only catch misses.
        onError(throwable)
    }
}
