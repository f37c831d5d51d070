/*
 * A function object that switches the browser screen to page mode by showing the web view
 * container and hiding the bad-connection message.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import app.ui.binding.FragmentBrowserBinding

object ShowWebPageBinding : (FragmentBrowserBinding) -> Unit {
    override fun invoke(binding: FragmentBrowserBinding) {
        applyWebPageViews(binding)
    }
    fun applyWebPageViews(binding: FragmentBrowserBinding) {
        binding.webViewContainer.showView()
        binding.badConnectionView.message.hideView()
    }
}
