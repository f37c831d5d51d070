/*
 * Holds one lazily built coroutine scope on the IO dispatcher; its SupervisorJob keeps one failed
 * child from cancelling its siblings, and uncaught failures go to CaughtExceptionHandler.
 */
package com.bravebex.evry.interactions.chat

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ApplicationCoroutineScope {
    val coroutineExceptionHandler: CoroutineExceptionHandler by lazy { CaughtExceptionHandler() }
    val scope by lazy {
        CoroutineScope(
            SupervisorJob() + Dispatchers.IO + coroutineExceptionHandler
        )
    }

    companion object
}
