/*
 * Error consumer that logs failures of the stuck banner offer stream, with the throwable, and does
 * not rethrow them.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.infrastructure.FdLog

object StuckBannerErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        FdLog.errorWithThrowable(
            "BrowserPresenter", "Can't observe stuck banner offers", error)
    }
}
