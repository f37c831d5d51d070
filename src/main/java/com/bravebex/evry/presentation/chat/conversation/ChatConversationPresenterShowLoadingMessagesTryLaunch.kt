package com.bravebex.evry.presentation.chat.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.State

/**
 * Runs [block] with the dispatcher from [a1_2.b] and passes its state to the matching callback.
 * A failure after [onStart] goes to [onError]; [onFinally] runs afterwards in either case.
 */
private suspend fun showLoadingMessagesTryLaunch(
    onStart: (() -> Unit)?,
    onSuccess: ((Any?) -> Unit)?,
    onEmpty: (() -> Unit)?,
    onError: ((Throwable) -> Unit)?,
    onFinally: (() -> Unit)?,
    block: suspend () -> State<Any?>,
) {
    // Runs before the try, so an exception from onStart reaches neither onError nor onFinally.
    onStart?.invoke()
    try {
        val result = withContext(Dispatchers.IO) { block() }
        when (result) {
            is State.Success -> onSuccess?.invoke(result.data)
            is State.Empty -> onEmpty?.invoke()
            is State.Error -> onError?.invoke(result.error)
        }
    } catch (e: Throwable) {
        // Also receives exceptions thrown by onSuccess or onEmpty, not only by block.
        onError!!.invoke(e)
    } finally {
        onFinally?.invoke()
    }
}
