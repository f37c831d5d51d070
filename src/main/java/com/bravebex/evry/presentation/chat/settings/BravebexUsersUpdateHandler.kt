package com.bravebex.evry.presentation.chat.settings

import com.bravebex.chat.local.entity.ChatMember

/**
 * Invoking this passes the list to getBravebexUsers on the presenter bound at construction.
 */
private class BravebexUsersUpdateHandler(
    presenter: ChatSettingsPresenter
) : kotlin.jvm.functions.Function1<List<ChatMember>, Unit> by (presenter::getBravebexUsers)
