/*
 * Runs a suspend request that yields a State of a profile list and routes the outcome to
 * callbacks, bracketing the work with before and after.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the request off the main thread and passes its result or any thrown error to the callbacks.
suspend fun BasePeopleProfileListPresenter<*>.launchFollowSuccess(
    before: (() -> Unit)? = null,
    onSuccess: ((List<ProfileItem>) -> Unit)? = null,
    onError: (Throwable) -> Unit,
    after: (() -> Unit)? = null,
    request: suspend () -> State<List<ProfileItem>>
) {
    before?.invoke()
    try {
        val session = withContext(Dispatchers.IO) {
            request()
        }
        if (session is State.Success) {
            onSuccess?.invoke(session.data)
        } else if (session is State.Failure) {
            onError.invoke(session.exception)
        }
    } catch (e: Throwable) {
        // Errors thrown by request or by onSuccess itself end up here, so onError can run after
        // onSuccess has partly run.
        onError.invoke(e)
    } finally {
        after?.invoke()
    }
}
