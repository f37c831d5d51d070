/*
 * Defines a fixed catalogue of menu panel entries, each a singleton that bundles a type string, a
 * view id, three title string resources, three icon drawables and one background drawable. The
 * items hold no mutable state; every value is set once through the shared base constructor, so
 * code that builds or updates the panel can read these fields instead of keeping its own tables.
 * An item with only one look repeats the same resource across slots, and 0 fills any slot it does
 * not use. EmptyItem carries an empty type and zero in every resource field.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds

/**
 * Because the class is sealed, all subtypes are declared here and a when over MenuPanelItem can be
 * exhaustive without an else branch, so a new item must be handled in every such when. Arguments
 * are passed by position, so each item must keep the nine values in this order: type, id, three
 * titles, three icons, background.
 */
sealed class MenuPanelItem(
    val type: String,
    @IdRes val id: Int,
    @StringRes val primaryTitleResId: Int,
    @StringRes val secondaryTitleResId: Int,
    @StringRes val tertiaryTitleResId: Int,
    @DrawableRes val primaryIconResId: Int,
    @DrawableRes val secondaryIconResId: Int,
    @DrawableRes val tertiaryIconResId: Int,
    @DrawableRes val backgroundResId: Int,
) {
    /**
     * Primary and secondary slots hold the same title and icon, and the tertiary slots are 0, so
     * only the first two slots resolve to a resource.
     */
    data object BackItem : MenuPanelItem(
        "back",
        ViewIds.backPanelButton,
        StringResourceIds.flat_back,
        StringResourceIds.flat_back,
        0,
        DrawableResources.ic_navigation_back_24dp,
        DrawableResources.ic_navigation_back_24dp,
        0,
        0
    )
    data object RefreshItem : MenuPanelItem(
        "refresh",
        ViewIds.forwardPanelButton,
        StringResourceIds.flat_navigation_tab_forward_hint,
        StringResourceIds.flat_navigation_tab_forward_hint,
        0,
        DrawableResources.ic_navigation_forward_24dp,
        DrawableResources.ic_navigation_forward_24dp,
        0,
        0
    )
    object ForwardItem : MenuPanelItem(
        "forward",
        ViewIds.forwardPanelButton,
        StringResourceIds.flat_navigation_tab_forward_hint,
        StringResourceIds.flat_navigation_tab_forward_hint,
        0,
        DrawableResources.ic_navigation_forward_24dp,
        DrawableResources.ic_navigation_forward_24dp,
        0,
        0
    )

    /**
     * Apart from EmptyItem, this is the only item whose three icon slots are all 0, so its one
     * drawable is background_profile_item; its primary title also differs from the secondary and
     * tertiary ones, which match each other.
     */
    data object ProfileItem : MenuPanelItem(
        "profile",
        ViewIds.profileButton,
        StringResourceIds.flat_signin_fragment_title,
        StringResourceIds.flat_middle_menu_my_profile_title,
        StringResourceIds.flat_middle_menu_my_profile_title,
        0,
        0,
        0,
        DrawableResources.background_profile_item
    )

    /**
     * Same title and icon in primary and secondary, tertiary slots 0, and a background of its own,
     * background_settings_item.
     */
    data object SettingsItem : MenuPanelItem(
        "settings",
        ViewIds.settingsPanelButton,
        StringResourceIds.flat_context_menu_settings,
        StringResourceIds.flat_context_menu_settings,
        0,
        DrawableResources.ic_navigation_item_setting,
        DrawableResources.ic_navigation_item_setting,
        0,
        DrawableResources.background_settings_item
    )

    /**
     * All three title slots and all three icon slots hold one value each, so reading any slot
     * gives the same result; PrintPageItem, OpenInAppItem, PopupBlockItem, AdBlockItem and
     * ManagePasswordsItem follow the same pattern.
     */
    data object OpenInVrItem : MenuPanelItem(
        "open_vr",
        ViewIds.openVrPanelButton,
        StringResourceIds.flat_profile_header_vr_mode,
        StringResourceIds.flat_profile_header_vr_mode,
        StringResourceIds.flat_profile_header_vr_mode,
        DrawableResources.ic_vr,
        DrawableResources.ic_vr,
        DrawableResources.ic_vr,
        DrawableResources.background_secondary_item
    )

    /**
     * Shares background_tools_item with ExtensionsItem and AiThreadsItem.
     */
    data object WriteArticleItem : MenuPanelItem(
        "write_article",
        ViewIds.writeArticlePanelButton,
        StringResourceIds.flat_menu_write_article,
        StringResourceIds.flat_menu_write_article,
        0,
        DrawableResources.ic_navigation_write_article,
        DrawableResources.ic_navigation_write_article,
        0,
        DrawableResources.background_tools_item
    )

    data object TakeNotesItem : MenuPanelItem(
        "take_notes",
        ViewIds.takeNotesPanelButton,
        StringResourceIds.flat_take_notes_button,
        StringResourceIds.flat_take_notes_button,
        0,
        DrawableResources.ic_ai_note_small,
        DrawableResources.ic_ai_note_small,
        0,
        DrawableResources.background_secondary_item
    )

    data object ExtensionsItem : MenuPanelItem(
        "extensions",
        ViewIds.toolsPanelButton,
        StringResourceIds.flat_context_menu_extensions,
        StringResourceIds.flat_context_menu_extensions,
        0,
        DrawableResources.ic_navigation_item_extensions,
        DrawableResources.ic_navigation_item_extensions,
        0,
        DrawableResources.background_tools_item
    )

    /**
     * Titles and icons change at different slots: the titles are unselected, unselected, selected,
     * while the icons are ic_add_to_home, ic_add_to_home_selected, ic_add_to_home. Reading slot
     * two therefore shows the selected icon with the unselected title. AddToHomeItem below uses
     * the same three icons.
     */
    data object AddToWhiteListItem : MenuPanelItem(
        "add_to_white_list",
        ViewIds.addToWhiteListPanelButton,
        StringResourceIds.flat_tools_add_to_white_list_button_unselected,
        StringResourceIds.flat_tools_add_to_white_list_button_unselected,
        StringResourceIds.flat_tools_add_to_white_list__button_selected,
        DrawableResources.ic_add_to_home,
        DrawableResources.ic_add_to_home_selected,
        DrawableResources.ic_add_to_home,
        DrawableResources.background_secondary_item
    )

    data object AddToHomeItem : MenuPanelItem(
        "add_to_home",
        ViewIds.addToHomePanelButton,
        StringResourceIds.flat_tools_add_to_home_button_unselected,
        StringResourceIds.flat_tools_add_to_home_button_unselected,
        StringResourceIds.flat_tools_add_to_home_button_selected,
        DrawableResources.ic_add_to_home,
        DrawableResources.ic_add_to_home_selected,
        DrawableResources.ic_add_to_home,
        DrawableResources.background_secondary_item
    )

    /**
     * Separate from AddToBookmarksItem further down, with a different type, view id, resources and
     * background.
     */
    data object BookmarkItem : MenuPanelItem(
        "bookmark",
        ViewIds.bookmarkPanelButton,
        StringResourceIds.flat_context_menu_bookmarks,
        StringResourceIds.flat_context_menu_bookmarks,
        0,
        DrawableResources.ic_navigation_item_bookmark,
        DrawableResources.ic_navigation_item_bookmark,
        0,
        DrawableResources.background_bookmarks_item
    )

    data object HistoryItem : MenuPanelItem(
        "history",
        ViewIds.historyPanelButton,
        StringResourceIds.flat_context_menu_browser_history,
        StringResourceIds.flat_context_menu_browser_history,
        0,
        DrawableResources.ic_navigation_item_history,
        DrawableResources.ic_navigation_item_history,
        0,
        DrawableResources.background_history_item
    )

    /**
     * Uses background_downloads_item, while DownloadsItem itself uses background_secondary_item.
     */
    data object NotesItem : MenuPanelItem(
        "notes",
        ViewIds.notesPanelButton,
        StringResourceIds.flat_notes,
        StringResourceIds.flat_notes,
        0,
        DrawableResources.ic_menu_notes,
        DrawableResources.ic_menu_notes,
        0,
        DrawableResources.background_downloads_item
    )

    data object DownloadsItem : MenuPanelItem(
        "downloads",
        ViewIds.downloadsPanelButton,
        StringResourceIds.flat_context_menu_download_history,
        StringResourceIds.flat_context_menu_download_history,
        0,
        DrawableResources.ic_navigation_item_downloads,
        DrawableResources.ic_navigation_item_downloads,
        0,
        DrawableResources.background_secondary_item
    )

    data object AiThreadsItem : MenuPanelItem(
        "ai_threads",
        ViewIds.aiThreadsPanelButton,
        StringResourceIds.flat_ai_threads,
        StringResourceIds.flat_ai_threads,
        0,
        DrawableResources.ic_ai_thread_menu,
        DrawableResources.ic_ai_thread_menu,
        0,
        DrawableResources.background_tools_item
    )

    /**
     * Primary and tertiary slots are identical for both title and icon, and only the secondary
     * slot differs. Reading secondary instead of primary changes the title from
     * flat_settings_mobile_view to flat_context_menu_desktop_mode and the icon from
     * ic_desktop_view to ic_mobile_view in one step.
     */
    data object MobileViewItem : MenuPanelItem(
        "mobile_view",
        ViewIds.modePanelButton,
        StringResourceIds.flat_settings_mobile_view,
        StringResourceIds.flat_context_menu_desktop_mode,
        StringResourceIds.flat_settings_mobile_view,
        DrawableResources.ic_desktop_view,
        DrawableResources.ic_mobile_view,
        DrawableResources.ic_desktop_view,
        DrawableResources.background_secondary_item
    )

    data object ShareItem : MenuPanelItem(
        "share",
        ViewIds.sharePanelButton,
        StringResourceIds.flat_share,
        StringResourceIds.flat_share,
        0,
        DrawableResources.ic_share_16dp,
        DrawableResources.ic_share_16dp,
        0,
        DrawableResources.background_secondary_item
    )

    /**
     * Primary and secondary differ in both title (bookmark_default versus bookmark_active) and
     * icon (add_to_bookmark versus added_bookmark), and both tertiary slots are 0.
     */
    data object AddToBookmarksItem : MenuPanelItem(
        "add_to_bookmark",
        ViewIds.addBookmarkPanelButton,
        StringResourceIds.flat_browser_settings_bookmark_default,
        StringResourceIds.flat_browser_settings_bookmark_active,
        0,
        DrawableResources.ic_browser_settings_add_to_bookmark,
        DrawableResources.ic_browser_settings_added_bookmark,
        0,
        DrawableResources.background_secondary_item
    )

    data object ReadabilityModeItem : MenuPanelItem(
        "readability_mode",
        ViewIds.readabilityPanelButton,
        StringResourceIds.flat_browser_settings_reader_mode_default,
        StringResourceIds.flat_browser_settings_reader_mode_default,
        0,
        DrawableResources.ic_browser_settings_reader_mode,
        DrawableResources.ic_browser_settings_reader_mode,
        0,
        DrawableResources.background_secondary_item
    )

    /**
     * The only item whose three titles and three icons are all different: reading slots one, two
     * and three gives the night, auto and day-time mode icons in turn, each paired with its own
     * title.
     */
    data object DarkModeItem : MenuPanelItem(
        "dark_mode",
        ViewIds.switchModePanelButton,
        StringResourceIds.flat_browser_settings_dark_mode_default,
        StringResourceIds.flat_browser_settings_dark_mode_active,
        StringResourceIds.flat_browser_settings_dark_mode_tertiary,
        DrawableResources.ic_browser_settings_night_mode,
        DrawableResources.ic_browser_settings_auto_mode,
        DrawableResources.ic_browser_settings_day_time_mode,
        DrawableResources.background_secondary_item
    )

    data object FindOnPageItem : MenuPanelItem(
        "find_on_page",
        ViewIds.findPanelButton,
        StringResourceIds.flat_browser_settings_find_on_page_default,
        StringResourceIds.flat_browser_settings_find_on_page_default,
        0,
        DrawableResources.ic_browser_settings_find_on_page,
        DrawableResources.ic_browser_settings_find_on_page,
        0,
        DrawableResources.background_secondary_item
    )

    data object PrintPageItem : MenuPanelItem(
        "print_page",
        ViewIds.printPageButton,
        StringResourceIds.flat_print_page,
        StringResourceIds.flat_print_page,
        StringResourceIds.flat_print_page,
        DrawableResources.ic_print,
        DrawableResources.ic_print,
        DrawableResources.ic_print,
        DrawableResources.background_secondary_item
    )

    data object OpenInAppItem : MenuPanelItem(
        "open_in_app",
        ViewIds.printPageButton,
        StringResourceIds.flat_open_in_app_menu_button,
        StringResourceIds.flat_open_in_app_menu_button,
        StringResourceIds.flat_open_in_app_menu_button,
        DrawableResources.ic_open_in_app,
        DrawableResources.ic_open_in_app,
        DrawableResources.ic_open_in_app,
        DrawableResources.background_secondary_item
    )

    data object PopupBlockItem : MenuPanelItem(
        "popup_block",
        ViewIds.popupBlockPanelButton,
        StringResourceIds.flat_tools_popup_block_title,
        StringResourceIds.flat_tools_popup_block_title,
        StringResourceIds.flat_tools_popup_block_title,
        DrawableResources.ic_popup_block,
        DrawableResources.ic_popup_block,
        DrawableResources.ic_popup_block,
        DrawableResources.background_secondary_item
    )

    data object AdBlockItem : MenuPanelItem(
        "adblock",
        ViewIds.adBlockPanelButton,
        StringResourceIds.flat_adblock_title,
        StringResourceIds.flat_adblock_title,
        StringResourceIds.flat_adblock_title,
        DrawableResources.ic_shield_26dp,
        DrawableResources.ic_shield_26dp,
        DrawableResources.ic_shield_26dp,
        DrawableResources.background_secondary_item
    )

    /**
     * The title stays the same in primary and secondary while the icon switches from
     * ic_private_mode to ic_private_mode_active in the secondary slot; the tertiary slots are 0.
     */
    data object PrivateModeItem : MenuPanelItem(
        "private_mode",
        ViewIds.privateModePanelButton,
        StringResourceIds.flat_settings_private_mode,
        StringResourceIds.flat_settings_private_mode,
        0,
        DrawableResources.ic_private_mode,
        DrawableResources.ic_private_mode_active,
        0,
        DrawableResources.background_secondary_item
    )

    data object ManagePasswordsItem : MenuPanelItem(
        "manage_passwords",
        ViewIds.passwordsPanelButton,
        StringResourceIds.flat_settings_manage_passwords,
        StringResourceIds.flat_settings_manage_passwords,
        StringResourceIds.flat_settings_manage_passwords,
        DrawableResources.ic_manage_passwords,
        DrawableResources.ic_manage_passwords,
        DrawableResources.ic_manage_passwords,
        DrawableResources.background_secondary_item
    )

    /**
     * Every field is empty or 0, so there is no view id and nothing to load. Asking Resources for
     * id 0 throws Resources.NotFoundException, so a caller must check for this item, or for 0,
     * before resolving any of its fields.
     */
    data object EmptyItem : MenuPanelItem(
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0
    )
}
