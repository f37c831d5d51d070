/*
 * Supplies fixed, ordered lists of menu panel items, one per menu variant, exposed through the
 * sealed parent's types property. The shared base list sits in the companion object, and
 * AiBrowserButtonsSet builds its list by appending three EmptyItem entries to the twenty-two base
 * items, giving twenty-five entries.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

sealed class MenuButtonsSet(
    val types: List<MenuPanelItem>
) {

    companion object {
        /**
         * Private, so only sets nested in this class can build on it; the order given here is the
         * order kept in types.
         */
        private val allTypes = listOf(
            MenuPanelItem.ProfileItem,
            MenuPanelItem.AiThreadsItem,
            MenuPanelItem.BookmarkItem,
            MenuPanelItem.HistoryItem,
            MenuPanelItem.NotesItem,
            MenuPanelItem.SettingsItem,
            MenuPanelItem.ReadabilityModeItem,
            MenuPanelItem.TakeNotesItem,
            MenuPanelItem.AddToBookmarksItem,
            MenuPanelItem.DarkModeItem,
            MenuPanelItem.FindOnPageItem,
            MenuPanelItem.DownloadsItem,
            MenuPanelItem.PrivateModeItem,
            MenuPanelItem.AdBlockItem,
            MenuPanelItem.PopupBlockItem,
            MenuPanelItem.PrintPageItem,
            MenuPanelItem.ManagePasswordsItem,
            MenuPanelItem.MobileViewItem,
            MenuPanelItem.AddToHomeItem,
            MenuPanelItem.AddToWhiteListItem,
            MenuPanelItem.OpenInVrItem,
            MenuPanelItem.OpenInAppItem
        )
    }

    /**
     * The EmptyItem entries go after every real item, so the real items keep positions 0 to 21 and
     * the padding fills positions 22 to 24.
     */
    data object AiBrowserButtonsSet : MenuButtonsSet(
        allTypes + listOf(
            MenuPanelItem.EmptyItem,
            MenuPanelItem.EmptyItem,
            MenuPanelItem.EmptyItem,
        )
    )
}
