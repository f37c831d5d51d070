/*
 * Passes the stuck-to-left flag straight to the view's setBottomPadding.
 */
package com.bravebex.evry.presentation.browser

class UpdateStuckBannerPadding(private val view: BrowserView) : (Boolean) -> Unit {
    override fun invoke(isStuckToLeft: Boolean) {
        view.setBottomPadding(isStuckToLeft)
    }
}
