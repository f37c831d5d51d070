/*
 * Operations the pager screen exposes to its presenter: selected page, button and FAB states, the
 * auto-close switch and the remaining-time label.
 */
package com.bravebex.evry.presentation.browser.tabs

import com.bravebex.evry.presentation.base.MessageView

interface BrowserTabsPagerView : MessageView {
    fun setSelectedTab(mode: Int)
    fun setFabVisible(isVisible: Boolean)
    fun setNewTabButtonEnabled(isVisible: Boolean)
    fun setTimeLeftText(text: String)

    fun setPrivateAutoCloseValue(value: Boolean)
    fun setCloseAllEnabled(enable: Boolean)
}
