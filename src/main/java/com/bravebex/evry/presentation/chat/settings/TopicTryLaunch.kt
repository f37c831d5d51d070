/*
 * Runs a suspending block on the IO dispatcher, then routes its Result2 to the callbacks back on
 * the caller's context.
 */
package com.bravebex.evry.presentation.chat.settings

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> tryLaunchTopic(
    onStart: (() -> Unit)?,
    onSuccess: ((T?) -> Unit)?,
    onEmpty: (() -> Unit)?,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)?,
    block: suspend () -> Result2<T?>?
) {
    // Outside the try, so a throwing onStart reaches neither onError nor onFinally.
    onStart?.invoke()
    try {
        val result = withContext(Dispatchers.IO) {
            block()
        }
        when(result) {
            is Result2.Success<T?> -> onSuccess?.invoke(result.value)
            is Result2.Loading<T?> -> onEmpty?.invoke()
            is Result2.Failure<T?> -> onError(result.error)
            // A null result triggers no callback but onFinally.
            null -> Unit
        }
    } catch (throwable: Throwable) {
        // Also receives exceptions thrown by onSuccess or onEmpty.
        onError(throwable)
    } finally {
        onFinally?.invoke()
    }
}
