package com.bravebex.evry.presentation.chat.users

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result

internal suspend inline fun <T> getTopicLaunch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)? = null,
    crossinline block: suspend () -> Result<T>,
) {
    // Called before the try, so if onStart throws, neither onError nor onFinally runs.
    onStart?.invoke()
    try {
        val subscriptions = withContext(Dispatchers.IO) {
            block()
        }
        when (subscriptions) {
            is Result.Success -> onSuccess?.invoke(subscriptions.data)
            is Result.Loading -> onEmpty?.invoke()
            is Result.Failure -> onError(subscriptions.error)
        }
    } catch (throwable: Throwable) {
        onError(throwable)
    } finally {
        // Runs on every path after onStart, including when onError itself throws.
        onFinally?.invoke()
    }
}
