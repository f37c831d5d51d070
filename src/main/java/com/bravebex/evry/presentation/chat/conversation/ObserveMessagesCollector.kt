/*
 * Hands each account-and-messages pair to onEmit, and drops the value when onEmit is null.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.model.data.MessageComposite
import entity.Account

suspend inline fun ObserveMessagesCollector(
    value: Pair<Account, List<MessageComposite>>,
    noinline onEmit: ((Pair<Account, List<MessageComposite>>) -> Unit)?
) {
    onEmit?.invoke(value)
}
