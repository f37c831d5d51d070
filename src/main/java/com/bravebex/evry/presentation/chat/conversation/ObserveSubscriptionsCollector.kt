package com.bravebex.evry.presentation.chat.conversation

import f2.ChatMember
import f2.ChatResource

/**
 * The resource may be null. With a null onEmit, the value is dropped.
 */
suspend inline fun ObserveSubscriptionsCollector(
    value: Pair<List<ChatMember>, ChatResource?>,
    noinline onEmit: ((Pair<List<ChatMember>, ChatResource?>) -> Unit)?
) {
    onEmit?.invoke(value)
}
