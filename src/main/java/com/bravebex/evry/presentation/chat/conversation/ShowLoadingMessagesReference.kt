/*
 * Wraps one ErrorHandler so that calling this zero-argument () -> Unit runs its
 * showLoadingMessages, for code that expects a plain callback.
 */
package com.bravebex.evry.presentation.chat.conversation

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ErrorHandler.showLoadingMessages]. */
private class ShowLoadingMessagesReference(controller: Any?) :
    () -> Unit,
    FunctionReferenceImpl(
        0,
        controller,
        ErrorHandler::class.java,
        "showLoadingMessages",
        "showLoadingMessages()V",
        0
    ) {
    /**
     * Casts the bound receiver on each call, so anything other than an ErrorHandler throws
     * ClassCastException here.
     */
    override fun invoke() {
        (receiver as ErrorHandler).showLoadingMessages()
    }
}
