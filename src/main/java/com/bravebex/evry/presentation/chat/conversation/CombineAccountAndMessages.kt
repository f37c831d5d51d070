/*
 * Pairs an account with its message list to serve as the combine transform when messages are
 * observed.
 */
package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.model.data.MessageComposite
import entity.Account

inline fun ObserveMessagesCombined(
    account: Account,
    messages: List<MessageComposite>
) =
    account to messages
