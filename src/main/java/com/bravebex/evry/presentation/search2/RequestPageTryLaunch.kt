/*
 * Loads one page on Dispatchers.IO and reports through callbacks: Success data goes to onSuccess,
 * and a Failure's exception or a thrown error goes to onError. onFinish runs afterwards in every
 * case.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.ProfileItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun tryLaunchRequestPage(
    onStart: (() -> Unit)?,
    onSuccess: ((List<ProfileItem>) -> Unit)?,
    onError: (error: Throwable) -> Unit,
    onFinish: (() -> Unit)?,
    load: suspend () -> State<List<ProfileItem>>
) {
    // onStart runs before the error handling, so its failures are not routed to onError
    onStart?.invoke()
    try {
        val result = withContext(Dispatchers.IO) {
            load()
        }
        if (result is State.Success) {
            // An exception thrown by onSuccess is caught below, so it also reaches onError.
            onSuccess?.invoke(result.data)
        } else if (result is State.Failure) {
            onError(result.exception)
        }
    } catch (error: CancellationException) {
        // Cancellation is rethrown rather than reported, so onError is skipped but onFinish still
        // runs.
        throw error
    } catch (error: Throwable) {
        onError(error)
    } finally {
        onFinish?.invoke()
    }
}
