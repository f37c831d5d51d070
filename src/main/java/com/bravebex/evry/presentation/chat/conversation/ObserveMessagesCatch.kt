/*
 * Forwards an upstream flow error to onError and emits nothing in its place, so the flow then
 * completes.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.model.data.MessageComposite
import entity.Account
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Pair<Account, List<MessageComposite>>>.ObserveMessagesCatch(
    error: Throwable,
    crossinline onError: (Throwable) -> Unit
) {
    onError(error)
}
