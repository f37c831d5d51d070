/*
 * Switches the browser screen to its bad-connection state: the web view container is set invisible
 * and the root of the bad-connection view is shown.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView

internal object BadConnectionApplier: ((FragmentBrowserBinding) -> Unit) {
    override fun invoke(binding: FragmentBrowserBinding) {
        binding.webViewContainer.setViewInvisible()
        binding.badConnectionView.root.showView()
    }
}
