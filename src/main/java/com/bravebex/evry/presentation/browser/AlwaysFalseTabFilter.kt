/*
 * Tab predicate that rejects every browser tab, returning false for any input.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.local.entity.BrowserTab

object AlwaysFalseTabFilter : Function1<BrowserTab, Boolean> {
    override fun invoke(tab: BrowserTab): Boolean = false
}
