/*
 * Sends through a suspending block and turns its Result2<Boolean> into callbacks, in the same
 * order as OnMessageReadLaunch: onStart, one outcome callback, then onFinally.
 */
package com.bravebex.evry.presentation.chat.conversation

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnSendMessageLaunch(
    private val onStart: (() -> Unit)?,
    private val onSuccess: ((Boolean) -> Unit)?,
    private val onEmpty: (() -> Unit)?,
    private val onError: (Throwable) -> Unit,
    private val onFinally: (() -> Unit)?,
    private val block: suspend () -> Result2<out Boolean>,
) {
    suspend operator fun invoke() {
        onStart?.invoke()

        try {
            // block alone moves to Dispatchers.IO, and Loading is reported as onEmpty.
            when (val state = withContext(Dispatchers.IO) { block() }) {
                is Result2.Success -> onSuccess?.invoke(state.value)
                is Result2.Loading -> onEmpty?.invoke()
                is Result2.Failure -> onError(state.error)
            }
        } catch (e: Throwable) {
            onError(e)
        } finally {
            // Runs after success, Loading and error alike, but not when onStart throws.
            onFinally?.invoke()
        }
    }
}
