/*
 * Runs a suspending loader on the IO dispatcher and routes its Result2 outcome to callbacks: a
 * success value, a failure error, or loading treated as empty.
 */
package com.bravebex.evry.presentation.chat.conversation

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <T> ChatConversationPresenter.loadBravebexUsers(
    noinline onStart: (() -> Unit)?,
    noinline onSuccess: ((T) -> Unit)?,
    noinline onEmpty: (() -> Unit)?,
    crossinline onError: (Throwable) -> Unit,
    noinline onFinally: (() -> Unit)?,
    crossinline block: suspend () -> Result2<T>
) {
    // onStart fires on the caller's context before any IO work begins.
    onStart?.invoke()
    try {
        // The block itself runs on the IO dispatcher
        when (val result = withContext(Dispatchers.IO) { block() }) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Failure -> onError(result.error)
            is Result2.Loading -> onEmpty?.invoke()
        }
    } catch (error: Throwable) {
        // Exceptions thrown by block, cancellation included, also reach onError.
        onError(error)
    } finally {
        // onFinally runs after every outcome, even if a callback throws.
        onFinally?.invoke()
    }
}
