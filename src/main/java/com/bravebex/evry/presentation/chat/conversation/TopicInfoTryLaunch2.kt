/*
 * Follows the same callback flow as tryLaunch, but wraps block in a TopicInfoState2 instead. The
 * outcome mapping is identical: Success goes to onSuccess, Loading to onEmpty and Failure to
 * onError.
 */
package com.bravebex.evry.presentation.chat.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result

// Runs [block] on the IO dispatcher and hands its outcome to the matching callback.
suspend fun <T : Any> topicInfoStateTryLaunch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> Result<T>
) {
    // Because this runs before the try, a throw here skips both onError and onFinally.
    onStart?.invoke()
    try {
        withContext(Dispatchers.IO) { TopicInfoState2(block).invoke() }.also {
            when (it) {
                is Result.Success -> onSuccess?.invoke(it.data)
                is Result.Loading -> onEmpty?.invoke()
                is Result.Failure -> onError?.invoke(it.error)
            }
        }
    } catch (e: Throwable) {
        onError?.invoke(e)
    } finally {
        // This runs in every path that entered the try, whether it succeeded, reported a Failure
        // or caught a throw.
        onFinally?.invoke()
    }
}
