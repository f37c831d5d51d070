/*
 * Wraps a suspending Result2 block in callbacks: onStart fires first, the block runs on the IO
 * dispatcher, and then Success, Loading and Failure go to onSuccess, onEmpty and onError.
 * onFinally fires last even when the block throws.
 */
package com.bravebex.evry.presentation.chat.conversation

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <R: Any> generateFacesBitmapTryLaunch(
    onStart: ( () -> Unit)?,
    onSuccess: ((R) -> Unit)?,
    onEmpty: (() -> Unit)?,
    onError: ((Throwable) -> Unit)?,
    onFinally: (() -> Unit)?,

    block: suspend () -> Result2<R>,
) {
    onStart?.invoke()
    try {
        // A throw from onSuccess or onEmpty also ends up in the catch below.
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
