/*
 * Defines the fixed tab arrangements the navigation panel can show. Two six-slot layouts include
 * back and forward for the expanded panel, and two smaller layouts serve the compact panel.
 */
package com.bravebex.evry.presentation.navigation.flexible

import com.bravebex.evry.presentation.navigation.flexible.TabType.BackTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.ForwardTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.HomeTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.MenuTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.NotificationsTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.PlaceholderTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.ProfileTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.SearchTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.TabsTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.VoiceSearchTab

/**
 * tabCount is set by hand and must equal tabTypes.size. centerTabIndex indexes into tabTypes and
 * points at MenuTab in every layout; in DefaultTabLayout, for example, it is index 3.
 */
sealed class TabLayout2(
    val tabTypes: List<TabType>,
    val centerTabIndex: Int,
    val tabCount: Int
) {
    object DefaultTabLayout :
        TabLayout2(
            tabTypes = listOf(
                BackTab,
                ForwardTab,
                SearchTab,
                MenuTab,
                TabsTab,
                HomeTab
            ),
            centerTabIndex = 3,
            tabCount = 6
        )

    /**
     * Has the same shape as DefaultTabLayout, but with a placeholder in the search slot and a
     * profile tab in the tabs-switcher slot.
     */
    object LiteTabLayout :
        TabLayout2(
            tabTypes = listOf(
                BackTab,
                ForwardTab,
                PlaceholderTab,
                MenuTab,
                ProfileTab,
                HomeTab
            ),
            centerTabIndex = 3,
            tabCount = 6
        )

    object CollapsedTabLayout :
        TabLayout2(
            tabTypes = listOf(
                VoiceSearchTab,
                PlaceholderTab,
                MenuTab,
                TabsTab,
                NotificationsTab
            ),
            centerTabIndex = 2,
            tabCount = 5
        )

    /**
     * Has three slots with MenuTab in the middle at index 1, and no back, forward or tabs entry.
     */
    object MinimalTabLayout :
        TabLayout2(
            tabTypes = listOf(
                NotificationsTab,
                MenuTab,
                ProfileTab
            ),
            centerTabIndex = 1,
            tabCount = 3
        )
}
