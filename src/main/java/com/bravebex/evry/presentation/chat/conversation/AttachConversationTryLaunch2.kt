package com.bravebex.evry.presentation.chat.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2

/**
 * Runs [state] off the main thread and hands its result to the matching callback.
 * Errors go to [onError]; [onFinally] always runs at the end.
 */
suspend inline fun attachConversationTryLaunch2(
    noinline onStart: (() -> Unit)?,
    noinline onSuccess: ((Any) -> Unit)?,
    noinline onEmpty: (() -> Unit)?,
    onError: (Throwable) -> Unit,
    noinline onFinally: (() -> Unit)?,
    crossinline state: suspend () -> Result2<Any>
) {
    onStart?.invoke()
    try {
        // Only state() runs on IO; the callbacks run back on the caller's context, and Loading
        // goes to onEmpty.
        when (val result = withContext(Dispatchers.IO) { state() }) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Loading -> onEmpty?.invoke()
            is Result2.Failure -> onError(result.error)
        }
    } catch (t: Throwable) {
        // Also reached when onSuccess or onEmpty throws.
        onError(t)
    } finally {
        // Runs even when onError itself throws.
        onFinally?.invoke()
    }
}
