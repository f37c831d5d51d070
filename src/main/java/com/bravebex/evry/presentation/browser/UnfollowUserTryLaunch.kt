/*
 * Runs a suspend block that returns State<String> on the IO dispatcher, while the optional
 * callbacks stay on the caller's context. The callbacks run in order: onStart first, then
 * onSuccess or onError, then onFinally.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.data.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnfollowUserTryLaunch(
    private val onStart: (() -> Unit)?,
    private val onSuccess: ((String) -> Unit)?,
    private val onError: ((Throwable) -> Unit)?,
    private val onFinally: (() -> Unit)?,
    private val block: suspend () -> State<String>
) {
    suspend fun launch() {
        onStart?.invoke()

        try {
            val result = withContext(Dispatchers.IO) {
                UnfollowUserTryLaunchState(block).invoke()
            }

            when (result) {
                is State.Success -> onSuccess?.invoke(result.data)
                is State.Failure -> onError?.invoke(result.exception)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other throwable from the
            // block goes to onError instead.
            throw e
        } catch (e: Throwable) {
            onError?.invoke(e)
        } finally {
            // Runs on every path, including cancellation and errors.
            onFinally?.invoke()
        }
    }
}
