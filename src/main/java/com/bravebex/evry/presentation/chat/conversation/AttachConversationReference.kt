/*
 * Wraps one ChatConversationPresenter so that calling this zero-argument () -> Unit runs its
 * attachConversation.
 */
package com.bravebex.evry.presentation.chat.conversation

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ChatConversationPresenter.attachConversation]. */
private class AttachConversationReference(controller: Any?) :
    () -> Unit,
    FunctionReferenceImpl(
        0,
        controller,
        ChatConversationPresenter::class.java,
        "attachConversation",
        "attachConversation()V",
        0
    ) {
    /**
     * Casts the bound receiver on every call, so a receiver that is not a
     * ChatConversationPresenter fails with ClassCastException here.
     */
    override fun invoke() {
        (receiver as ChatConversationPresenter).attachConversation()
    }
}
