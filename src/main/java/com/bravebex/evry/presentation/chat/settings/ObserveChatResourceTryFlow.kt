/*
 * Subscribes the presenter to its topic's chat resource, calling onStart first, then onNext for
 * each change, and onError on failure.
 */
package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatResource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ChatSettingsPresenter.observeChatResourceTryFlow(
    onStart: (() -> Unit)?,
    onError: (Throwable) -> Unit,
    onNext: ((ChatResource) -> Unit)?
) {
    try {
        onStart?.invoke()
        // Suspends until the flow completes; distinctUntilChanged skips consecutive equal
        // resources.
        resourceInteractor.observeChatResource(topicId)
            .distinctUntilChanged()
            .catch {
                observeChatResourceError(it, onError)
            }
            .collect(ChatResourceCollector(onNext))
    } catch (throwable: Throwable) {
        // Catches failures from onStart or onNext, which the flow's upstream-only catch misses.
        onError(throwable)
    }
}
