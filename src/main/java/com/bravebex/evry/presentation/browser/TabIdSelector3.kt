/*
 * Key selector that maps a browser tab to its id.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.local.entity.BrowserTab

object TabIdSelector3 : Function1<BrowserTab, Long> {
    override fun invoke(tab: BrowserTab): Long = tab.id
}
