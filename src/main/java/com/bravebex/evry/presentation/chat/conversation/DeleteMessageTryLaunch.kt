/*
 * Runs a suspending block on the IO dispatcher and routes its Result2 to optional callbacks:
 * Success value to onSuccess, Loading to onEmpty, Failure error to onError, with onFinally called
 * last even when the block throws.
 */
package com.bravebex.evry.presentation.chat.conversation

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <R : Any> deleteMessageTryLaunch(
    onStart: (() -> Unit)?,
    onSuccess: ((R) -> Unit)?,
    onEmpty: (() -> Unit)?,
    onError: ((Throwable) -> Unit)?,
    onFinally: (() -> Unit)?,
    block: suspend () -> Result2<R>,
) {
    // onStart sits outside the try, so if it throws, neither onError nor onFinally runs.
    onStart?.invoke()
    try {
        val result = withContext(Dispatchers.IO) { block() }
        when (result) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Loading -> onEmpty?.invoke()
            is Result2.Failure -> onError?.invoke(result.error)
        }
    } catch (exception: Throwable) {
        // Unlike the failure result above, a thrown error requires an error handler
        onError!!.invoke(exception)
    } finally {
        onFinally?.invoke()
    }
}
