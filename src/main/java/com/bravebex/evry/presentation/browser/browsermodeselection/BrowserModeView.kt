/*
 * View contract that lets the presenter move the pager to a tab by position.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection

import com.bravebex.evry.presentation.base.MessageView

interface BrowserModeView : MessageView {
    fun selectTab(modeIndex: Int)
}
