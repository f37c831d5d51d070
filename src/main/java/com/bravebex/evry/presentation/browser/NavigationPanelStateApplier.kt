/*
 * Animates the navigation panel and the footer container for a NavigationPanelState through the
 * fragment's viewport holder. Both hidden states fade the two views out, and both shown states
 * call slideOut on them. A state outside these four leaves the views untouched.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding
import navigation.NavigationPanelState

internal class NavigationPanelStateApplier(
    private val state: NavigationPanelState,
    private val fragment: BrowserFragment
): (FragmentBrowserBinding) -> Unit {

    override fun invoke(binding: FragmentBrowserBinding) {
        if (
            state == NavigationPanelState.HiddenPanelState
            || state == NavigationPanelState.HiddenFooterState
        ) {
            // The flag is true for HiddenPanelState and false for HiddenFooterState, and the same
            // value goes to both views.
            fragment.getViewportHolder().fadeOut(
                binding.flexibleNavigationPanel,
                state != NavigationPanelState.HiddenFooterState
            )
            fragment.getViewportHolder().fadeOut(
                binding.footerContainer,
                state != NavigationPanelState.HiddenFooterState
            )
        } else if (
            state == NavigationPanelState.ShownPanelState
            || state == NavigationPanelState.ShownFooterState
        ) {
            // The flag is false only for ShownFooterState. Both views use the navigation panel's
            // current height, so the footer moves by the panel's height and not its own.
            fragment.getViewportHolder().slideOut(
                binding.flexibleNavigationPanel,
                state != NavigationPanelState.ShownFooterState,
                2,
                binding.flexibleNavigationPanel.height
            )
            fragment.getViewportHolder().slideOut(
                binding.footerContainer,
                state != NavigationPanelState.ShownFooterState,
                2,
                binding.flexibleNavigationPanel.height
            )
        }
    }
}
