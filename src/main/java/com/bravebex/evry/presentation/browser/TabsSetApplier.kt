package com.bravebex.evry.presentation.browser

import android.view.View
import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.presentation.navigation.flexible.TabLayout2

internal class TabsSetApplier(
    private val tabsSet: TabLayout2?
): ((FragmentBrowserBinding) -> Unit) {
    /**
     * Hands tabsSet to the navigation panel; null (hideTabs) hides the panel instead.
     */
    override fun invoke(binding: FragmentBrowserBinding) {
        binding.flexibleNavigationPanel.visibility = if (tabsSet == null) View.GONE else View.VISIBLE
        tabsSet?.let(binding.flexibleNavigationPanel::setTabsSet)
    }
}
