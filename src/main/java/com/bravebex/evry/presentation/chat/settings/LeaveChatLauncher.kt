/*
 * Runs a suspend block that yields a Boolean Result on the IO dispatcher and routes the outcome to
 * callbacks: onStart first, then one of onSuccess, onEmpty or onError, and onFinally last.
 */
package com.bravebex.evry.presentation.chat.settings

import result.Result2 as Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaveChatLauncher(
    private val onStart: (() -> Unit)?,
    private val onSuccess: ((Boolean) -> Unit)?,
    private val onEmpty: (() -> Unit)?,
    private val onError: (Throwable) -> Unit,
    private val onFinally: (() -> Unit)?,
    private val block: suspend () -> Result<Boolean>
) {
    suspend fun execute() {
        onStart?.invoke()
        try {
            // Only block is moved to the IO dispatcher; the callbacks run on the caller's
            // context.
            val result = withContext(Dispatchers.IO) { block() }
            when (result) {
                is Result.Success -> onSuccess?.invoke(result.value)
                is Result.Loading -> onEmpty?.invoke()
                is Result.Failure -> onError(result.throwable)
            }
        } catch (throwable: Throwable) {
            // Exceptions thrown by block, or by a callback inside the try, also end in onError.
            onError(throwable)
        } finally {
            onFinally?.invoke()
        }
    }
}
