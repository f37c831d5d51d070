/*
 * Passes each subscriptions-and-resource pair to onEmit. The resource may be null, and a null
 * onEmit drops the value.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatResource

suspend inline fun ObserveSubscriptionsCollector(
    value: Pair<List<ChatMember>, ChatResource?>,
    noinline onEmit: ((Pair<List<ChatMember>, ChatResource?>) -> Unit)?
) {
    onEmit?.invoke(value)
}
