/*
 * Action that writes a debug log line reporting a successful tab update.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.infrastructure.FdLog

object TabUpdatedLogger : Function0<Unit> {
    override fun invoke() {
        FdLog.debug("BrowserPresenter", "Tab is successfully updated")
    }
}
