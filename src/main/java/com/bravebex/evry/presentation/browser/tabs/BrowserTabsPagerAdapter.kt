/*
 * Supplies two pages to a view pager, one for each tab mode. Each page's position is passed on as
 * the mode of its BrowserTabsFragment, and only the current page is resumed.
 */
package com.bravebex.evry.presentation.browser.tabs

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bravebex.evry.StringResourceIds

class BrowserTabsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Order matters: index 0 is the normal-mode page and index 1 the stealth page, and getCount
     * follows this list's size.
     */
    private val pageTitleIds = listOf(
        StringResourceIds.flat_browser_tab_normal_mode,
        StringResourceIds.flat_browser_tab_stealth_mode
    )

    override fun getItem(position: Int): BrowserTabsFragment {
        return BrowserTabsFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): String {
        // A position outside 0..1 throws from the list lookup.
        return context.getString(pageTitleIds[position])
    }

    override fun getCount(): Int = pageTitleIds.size
}
