package com.bravebex.evry.presentation.chat.users

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result

internal suspend inline fun <T> inviteUsersToGroupLaunch(
    onStart: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)? = null,
    crossinline block: suspend () -> Result<T>,
) {
    // Outside the try, so a throwing onStart skips onFinally.
    onStart?.invoke()
    try {
        val subscriptions = withContext(Dispatchers.IO) {
            block()
        }
        // Loading counts as an empty outcome; a Failure result and a thrown exception both end in
        // onError.
        when (subscriptions) {
            is Result.Success -> onSuccess?.invoke(subscriptions.data)
            is Result.Loading -> onEmpty?.invoke()
            is Result.Failure -> onError(subscriptions.error)
        }
    } catch (throwable: Throwable) {
        onError(throwable)
    } finally {
        onFinally?.invoke()
    }
}
