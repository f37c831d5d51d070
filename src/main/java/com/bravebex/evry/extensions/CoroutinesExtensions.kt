/*
 * Runs suspending work that returns a State: tryAsync turns a thrown error into a failure State
 * through toFailure, and tryLaunch starts a coroutine that routes the outcome to callbacks.
 */
package com.bravebex.evry.extensions

import com.bravebex.evry.model.data.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun <T> tryAsync(
    block: suspend () -> State<T>
): State<T> {
    // coroutineScope makes failures of children launched inside block surface here, where the
    // catch can convert them.
    return coroutineScope {
        try {
            block()
        } catch (throwable: Throwable) {
            throwable.toFailure()
        }
    }
}

fun <T> CoroutineScope.tryLaunch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> State<T>
): Job = launch {
    // Runs on the launching scope's dispatcher, before the switch to IO.
    onStart?.invoke()
    try {
        // Only block runs on IO; the callbacks below run back on the scope's own context.
        val result = withContext(Dispatchers.IO) { block() }
        when (result) {
            is State.Success -> {
                onSuccess?.invoke(result.data)
            }

            is State.Failure -> {
                onError.invoke(result.exception)
            }

            else -> {}
        }
    } catch (e: CancellationException) {
        // Rethrown so a cancelled job ends as cancelled instead of reaching onError.
        throw e
    } catch (e: Throwable) {
        onError.invoke(e)
    } finally {
        // Runs after success, failure, a thrown error or cancellation alike.
        onFinally?.invoke()
    }
}
