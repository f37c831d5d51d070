/*
 * Launches work in the shared scope and switches to the given context. Any Throwable, cancellation
 * included, is swallowed and runs the optional catchBlock, so it never reaches the scope's
 * exception handler.
 */
@file:JvmName("ApplicationCoroutineScopeKt")

package com.bravebex.evry.interactions.chat

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ApplicationCoroutineScope.launch(
    tryBlock: suspend () -> Unit,
    catchBlock: (() -> Unit)? = null,
    coroutineContext: CoroutineContext = Dispatchers.IO
) {
    scope.launch {
        try {
            withContext(coroutineContext) {
                tryBlock()
            }
        } catch (e: Throwable) {
            catchBlock?.invoke()
        }
    }
}
