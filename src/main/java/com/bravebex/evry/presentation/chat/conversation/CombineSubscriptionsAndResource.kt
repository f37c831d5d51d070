package com.bravebex.evry.presentation.chat.conversation

import f2.ChatMember
import f2.ChatResource

/**
 * The resource stays nullable, so a missing resource still yields a pair.
 */
inline fun ObserveSubscriptionsCombined(
    subscriptions: List<ChatMember>,
    resource: ChatResource?
) =
    subscriptions to resource
