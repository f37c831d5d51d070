package com.bravebex.evry.presentation.chat.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import com.bravebex.chat.local.entity.ChatTopic

/**
 * Runs [state] off the main thread and hands its result to the matching callback.
 * Errors go to [onError]; [onFinally] always runs at the end.
 */
suspend inline fun attachTopicTryLaunch(
    noinline onStart: (() -> Unit)?,
    noinline onSuccess: ((ChatTopic) -> Unit)?,
    noinline onEmpty: (() -> Unit)?,
    onError: (Throwable) -> Unit,
    noinline onFinally: (() -> Unit)?,
    crossinline state: suspend () -> Result2<ChatTopic>
) {
    // Called on the caller's context, before any work moves to IO.
    onStart?.invoke()
    try {
        // A Loading result counts as empty. A throw from state() or from a callback lands in the
        // catch.
        when (val result = withContext(Dispatchers.IO) { state() }) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Loading -> onEmpty?.invoke()
            is Result2.Failure -> onError(result.error)
        }
    } catch (t: Throwable) {
        onError(t)
    } finally {
        onFinally?.invoke()
    }
}
