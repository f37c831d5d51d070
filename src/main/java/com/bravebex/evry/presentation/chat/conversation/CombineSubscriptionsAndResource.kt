/*
 * Pairs topic subscriptions with a possibly null resource to serve as the combine transform when
 * subscriptions are observed.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatResource

inline fun ObserveSubscriptionsCombined(
    subscriptions: List<ChatMember>,
    resource: ChatResource?
) =
    subscriptions to resource
