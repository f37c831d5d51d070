/*
 * Runs one suspending block that yields a Result2<Boolean> and maps it to callbacks. onStart comes
 * first, then onSuccess, onEmpty or onError by the result's case, then onFinally.
 */
package com.bravebex.evry.presentation.chat.conversation

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnMessageReadLaunch(
    private val onStart: (() -> Unit)?,
    private val onSuccess: ((Boolean) -> Unit)?,
    private val onEmpty: (() -> Unit)?,
    private val onError: (Throwable) -> Unit,
    private val onFinally: (() -> Unit)?,
    private val block: suspend () -> Result2<out Boolean>,
) {
    suspend operator fun invoke() {
        // Called before the try, so a throw here skips both onError and onFinally.
        onStart?.invoke()

        try {
            // Only block runs on Dispatchers.IO; the callbacks run in the caller's context.
            // Loading is reported through onEmpty.
            when (val state = withContext(Dispatchers.IO) { block() }) {
                is Result2.Success -> onSuccess?.invoke(state.value)
                is Result2.Loading -> onEmpty?.invoke()
                is Result2.Failure -> onError(state.error)
            }
        } catch (e: Throwable) {
            // Also catches throws from onSuccess or onEmpty, so a failing success callback still
            // reaches onError.
            onError(e)
        } finally {
            onFinally?.invoke()
        }
    }
}
