package com.bravebex.evry.presentation.chat.users

import result.Result2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Calls [onStart], runs [block] on the background dispatcher and routes its result.
 * Any exception thrown after [onStart], other than cancellation, goes to [onError]; [onFinally] always runs last.
 */
internal suspend fun <T> launchInviteClicked(
    onStart: (() -> Unit)?,
    onSuccess: ((T) -> Unit)?,
    onEmpty: (() -> Unit)?,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)?,
    block: suspend () -> Result2<T>
) {
    // Outside the try, so a throw here skips both onError and onFinally.
    onStart?.invoke()

    try {
        val result = withContext(Dispatchers.IO) {
            block()
        }

        // Runs back on the caller's context; a Loading result is treated as empty.
        when (result) {
            is Result2.Success -> onSuccess?.invoke(result.value)
            is Result2.Failure -> onError(result.error)
            is Result2.Loading -> onEmpty?.invoke()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e)
    } finally {
        onFinally?.invoke()
    }
}
