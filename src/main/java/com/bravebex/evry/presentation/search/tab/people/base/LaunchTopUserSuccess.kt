/*
 * Executes a suspend request for a profile list on the IO dispatcher and hands the State it
 * returns to the success or error callback.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the request off the main thread and passes its result or any thrown error to the callbacks.
suspend fun BasePeopleProfileListPresenter<*>.launchTopUserSuccess(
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
        // Any other State reaches neither callback.
        if (session is State.Success) {
            onSuccess?.invoke(session.data)
        } else if (session is State.Failure) {
            onError.invoke(session.exception)
        }
    } catch (e: Throwable) {
        onError.invoke(e)
    } finally {
        // Runs even if onError throws, but a throw from before skips it, as before is called
        // outside the try.
        after?.invoke()
    }
}
