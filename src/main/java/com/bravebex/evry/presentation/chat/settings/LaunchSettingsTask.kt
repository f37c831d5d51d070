package com.bravebex.evry.presentation.chat.settings

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs block off the caller's thread and passes its result to the matching callback.
internal suspend inline fun <T : Any> launchSettingsTask(
    noinline onStart: (() -> Unit)? = null,
    noinline onSuccess: ((T) -> Unit)? = null,
    noinline onEmpty: (() -> Unit)? = null,
    noinline onError: ((Throwable) -> Unit)? = null,
    noinline onFinally: (() -> Unit)? = null,
    crossinline block: suspend () -> Result2<T>
) {
    // Runs on the caller's context before block is dispatched.
    onStart?.invoke()

    try {
        // Handlers run back on the caller's context; a Loading result goes to onEmpty.
        when (val result = withContext(Dispatchers.IO) {
            block()
        }) {
            is Result2.Success -> onSuccess?.invoke(result.data)
            is Result2.Loading -> onEmpty?.invoke()
            is Result2.Failure -> onError?.invoke(result.error)
        }
    } catch (e: Throwable) {
        // A thrown exception goes to the error handler, if one is given.
        onError?.invoke(e)
    } finally {
        // Runs on every path, even when a handler throws.
        onFinally?.invoke()
    }
}
