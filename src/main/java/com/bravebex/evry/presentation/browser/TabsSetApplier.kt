package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.presentation.navigation.flexible.TabLayout2

internal class TabsSetApplier(
    private val tabsSet: TabLayout2?
): ((FragmentBrowserBinding) -> Unit) {
    /**
     * Passes tabsSet through as given, null included, to the navigation panel.
     */
    override fun invoke(binding: FragmentBrowserBinding) {
        binding.flexibleNavigationPanel.setTabsSet(tabsSet)
    }
}
