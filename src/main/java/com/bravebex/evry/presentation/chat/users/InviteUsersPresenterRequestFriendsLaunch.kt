package com.bravebex.evry.presentation.chat.users

import kotlin.Pair
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l3.Outcome
import p3.UserInfo

/**
 * Calls [onStart], loads friends on the background dispatcher and routes the outcome.
 * Any exception thrown after [onStart] goes to [onError]; [onFinally] always runs last.
 */
internal suspend fun tryLaunchRequestFriends(
    onStart: (() -> Unit)?,
    onSuccess: ((Pair<String?, List<UserInfo>?>) -> Unit)?,
    onError: (Throwable) -> Unit,
    onFinally: (() -> Unit)?,
    block: suspend () -> Outcome<Pair<String?, List<UserInfo>?>>
) {
    // Outside the try, so a throw here skips both onError and onFinally.
    onStart?.invoke()

    try {
        val result = withContext(Dispatchers.IO) {
            requestFriendsState(block)
        }

        // Back on the caller's context; a Failure goes to onError, just like a thrown exception.
        when (result) {
            is Outcome.Success -> onSuccess?.invoke(result.value)
            is Outcome.Failure -> onError(result.error)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e)
    } finally {
        onFinally?.invoke()
    }
}
