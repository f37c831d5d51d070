/*
 * Runs a Result-returning suspend call on the IO dispatcher and routes its outcome to optional
 * callbacks. onStart runs first, then one outcome callback, then onFinally, all in the caller's
 * coroutine context.
 */
package com.bravebex.evry.presentation.chat.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result

// Runs [block] on the IO dispatcher and hands its outcome to the matching callback.
suspend fun <T : Any> earlierMessagesTryLaunch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> Result<T>
) {
    // This sits outside the try, so if onStart throws, onFinally does not run.
    onStart?.invoke()
    try {
        withContext(Dispatchers.IO) { block() }.also {
            // Loading counts as an empty outcome and goes to onEmpty.
            when (it) {
                is Result.Success -> onSuccess?.invoke(it.data)
                is Result.Loading -> onEmpty?.invoke()
                is Result.Failure -> onError?.invoke(it.error)
            }
        }
    } catch (e: Throwable) {
        // This also catches anything thrown by onSuccess, onEmpty or onError above.
        onError?.invoke(e)
    } finally {
        onFinally?.invoke()
    }
}
