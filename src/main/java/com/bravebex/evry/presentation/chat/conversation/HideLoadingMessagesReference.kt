/*
 * Wraps one ErrorHandler so that calling this zero-argument () -> Unit runs its
 * hideLoadingMessages, for code that expects a plain callback.
 */
package com.bravebex.evry.presentation.chat.conversation

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ErrorHandler.hideLoadingMessages]. */
private class HideLoadingMessagesReference(controller: Any?) :
    () -> Unit,
    FunctionReferenceImpl(
        0,
        controller,
        ErrorHandler::class.java,
        "hideLoadingMessages",
        "hideLoadingMessages()V",
        0
    ) {
    /**
     * Casts the bound receiver on each call, so anything other than an ErrorHandler throws
     * ClassCastException here.
     */
    override fun invoke() {
        (receiver as ErrorHandler).hideLoadingMessages()
    }
}
