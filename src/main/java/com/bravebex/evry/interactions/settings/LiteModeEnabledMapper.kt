/*
 * Reports whether a browser mode counts as lite mode, using its isLiteMode flag.
 */
package com.bravebex.evry.interactions.settings

import app.settings.BrowserMode

private object LiteModeEnabledMapper : (BrowserMode) -> Boolean {
    override fun invoke(it: BrowserMode): Boolean = it.isLiteMode
}
