/*
 * Observes the account and the topic's messages together and emits a fresh pair whenever either
 * source updates, once both have produced a value.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.model.data.MessageComposite
import entity.Account
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend inline fun ChatConversationPresenter.observeMessagesTryFlow(
    noinline onStart: (() -> Unit)?,
    crossinline onError: (Throwable) -> Unit,
    noinline onEmit: ((Pair<Account, List<MessageComposite>>) -> Unit)?
) {
    try {
        onStart?.invoke()
        // collect suspends until the combined flow ends, so this call does not return while
        // observation continues.
        accountInteractor.observeAccount()
            .combine(
                messagesInteractor.observeMessages(topicId),
                ::ObserveMessagesCombined
            )
            .catch { ObserveMessagesCatch(it, onError) }
            .collect { ObserveMessagesCollector(it, onEmit) }
    } catch (error: Throwable) {
        // Catches exceptions that the flow's catch cannot see, such as those thrown by onStart or
        // onEmit.
        onError(error)
    }
}
