package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unstar top friend tryLaunch
 *
 * @param onStart called before the block runs
 * @param onSuccess called with the data of a successful result
 * @param onError called with the exception of a failed result or a thrown error
 * @param onFinally always called at the end
 * @param block work run on the IO dispatcher
 */
private suspend fun unstarTopFriendTryLaunch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((String) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> State<String>
) {
    // Runs before the switch to IO, on the caller's context.
    onStart?.invoke()
    try {
        // Only block runs on IO; the callbacks stay on the caller's context.
        val result = withContext(Dispatchers.IO) { block() }
        when (result) {
            is State.Success -> {
                onSuccess?.invoke(result.data)
            }
            is State.Failure -> {
                onError?.invoke(result.exception)
            }
        }
    } catch (error: Throwable) {
        // Errors thrown by onSuccess also end up here.
        onError?.invoke(error)
    } finally {
        // Runs after either outcome.
        onFinally?.invoke()
    }
}
