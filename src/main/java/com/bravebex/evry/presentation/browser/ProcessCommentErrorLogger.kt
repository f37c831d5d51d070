/*
 * Logs a throwable through FdLog under the fixed tag FullBrowserPresenter, whichever caller passes
 * it in.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.infrastructure.FdLog

object ProcessCommentErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        FdLog.logThrowable("FullBrowserPresenter", error)
    }
}
