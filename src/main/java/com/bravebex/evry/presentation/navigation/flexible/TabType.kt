/*
 * Lists every kind of navigation tab. Each one is an object that carries the drawable and string
 * resource ids used to draw and label it.
 */
package com.bravebex.evry.presentation.navigation.flexible

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

sealed class TabType(
    @param:DrawableRes val iconResId: Int,
    @param:StringRes val titleResId: Int
) {
    object HomeTab : TabType(DrawableResources.ic_home, StringResourceIds.flat_navigation_tab_home_hint)

    /**
     * NoneTab and PlaceholderTab pass 0 for both ids, so they have no icon or title. The
     * interactor renders PlaceholderTab as noneTab.
     */
    object NoneTab : TabType(0, 0)

    object PlaceholderTab : TabType(0, 0)

    object BackTab : TabType(DrawableResources.ic_navigation_back_24dp, StringResourceIds.flat_navigation_tab_back_hint)
    object MenuTab : TabType(DrawableResources.ic_menu, StringResourceIds.flat_navigation_tab_menu_hint)
    /**
     * Uses the same search hint string as SearchTab and differs from it only in its icon.
     */
    object VoiceSearchTab : TabType(DrawableResources.ic_mic_black, StringResourceIds.flat_navigation_tab_search_hint)
    object ProfileTab : TabType(DrawableResources.ic_profile, StringResourceIds.flat_navigation_tab_profile_hint)

    object NotificationsTab : TabType(DrawableResources.ic_ai_edit, StringResourceIds.flat_navigation_tab_notifications_hint)

    object ForwardTab : TabType(DrawableResources.ic_navigation_forward_24dp, StringResourceIds.flat_navigation_tab_forward_hint)

    object TabsTab : TabType(DrawableResources.ic_tabs, StringResourceIds.flat_navigation_tab_tabs_hint)
    object SearchTab : TabType(DrawableResources.ic_context_menu_search, StringResourceIds.flat_navigation_tab_search_hint)
}
