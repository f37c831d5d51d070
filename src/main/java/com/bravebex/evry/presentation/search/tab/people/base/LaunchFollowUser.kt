package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the request off the main thread and passes its result or any thrown error to the callbacks.
suspend fun BasePeopleProfileListPresenter<*>.launchFollowUser(
    before: (() -> Unit)? = null,
    onSuccess: ((String) -> Unit)? = null,
    onError: (Throwable) -> Unit,
    after: (() -> Unit)? = null,
    request: suspend () -> State<String>
) {
    // Runs outside the try, so an exception here skips after and goes straight to the caller.
    before?.invoke()
    try {
        val session = withContext(Dispatchers.IO) {
            request()
        }
        // Any other State leaves both callbacks uncalled; only after runs.
        if (session is State.Success) {
            onSuccess?.invoke(session.data)
        } else if (session is State.Failure) {
            onError.invoke(session.exception)
        }
    } catch (e: Throwable) {
        onError.invoke(e)
    } finally {
        after?.invoke()
    }
}
