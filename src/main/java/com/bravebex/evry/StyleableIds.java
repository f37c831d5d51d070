/*
 * Holds tables of integer ids: each attribute group has an int array of attribute ids plus index
 * fields that give a position in that array. All fields are public, static and non-final. They
 * start at null or zero and get their values once, in the static block, when the class is first
 * initialised. A reader takes an array such as SettingsItem and uses
 * SettingsItem_settingsItemTitle, which is 5, to pick the sixth entry. The class has no methods
 * and only stores numbers.
 */
package com.bravebex.evry;

/**
 * Final, so it cannot be subclassed, but its fields stay assignable by any code in the program. A
 * write anywhere changes what every later reader sees.
 */
public final class StyleableIds {
    /**
     * Each array field pairs with the index fields that share its name plus an underscore suffix.
     * Those index fields hold slot positions in this array, not ids.
     */
    public static int[] AiPromptLayout;
    public static int AiPromptLayout_aiPromptType;
    public static int[] ButtonBarContainerTheme;
    public static int ButtonBarContainerTheme_metaButtonBarButtonStyle;
    public static int ButtonBarContainerTheme_metaButtonBarStyle;
    public static int[] CommentHistorySectionItemView;
    public static int CommentHistorySectionItemView_commentHistoryBackgroundColor;
    public static int CommentHistorySectionItemView_commentHistoryItemTitle;
    public static int CommentHistorySectionItemView_commentHistoryTitleColor;
    public static int[] ContextMenuTextItem;
    public static int ContextMenuTextItem_ctxmnColor;
    public static int ContextMenuTextItem_ctxmnColorDisabled;
    public static int ContextMenuTextItem_ctxmnColorSelected;
    public static int ContextMenuTextItem_ctxmnIcon;
    public static int ContextMenuTextItem_ctxmnShowNotificationBadge;
    public static int ContextMenuTextItem_ctxmnTextColor;
    public static int ContextMenuTextItem_ctxmnTextColorDisabled;
    public static int ContextMenuTextItem_ctxmnTextColorSelected;
    public static int ContextMenuTextItem_ctxmnTitle;
    public static int[] EllipsizeTextView;
    public static int EllipsizeTextView_ellipsize_index;
    public static int EllipsizeTextView_ellipsize_text;
    public static int[] EpicMeaningLayout;
    public static int EpicMeaningLayout_epicMeaningLayoutTitle;
    public static int EpicMeaningLayout_epicMeaningType;
    public static int[] ExperienceProgressLayout;
    public static int ExperienceProgressLayout_progressViewHeight;
    public static int[] ExtensionsLayout;
    public static int ExtensionsLayout_backgroundType;
    public static int[] FindFriendsItemView;
    public static int FindFriendsItemView_findFriendsItemSrc;
    public static int FindFriendsItemView_findFriendsItemTitle;
    public static int FindFriendsItemView_findFriendsItemTitleColor;
    public static int[] InviteUsersLayout;
    public static int InviteUsersLayout_inviteUsersLayoutType;
    public static int[] ManageResourceItem;
    public static int ManageResourceItem_itemType;
    public static int[] MaxHeightRecyclerView;
    public static int MaxHeightRecyclerView_maxHeight;
    public static int MaxHeightRecyclerView_maxHeightInPercent;
    public static int[] NotificationItem;
    public static int NotificationItem_notificationState;
    public static int NotificationItem_notificationTitle;
    public static int[] PermissionItem;
    public static int PermissionItem_permissionDescription;
    public static int PermissionItem_permissionState;
    public static int PermissionItem_permissionTitle;
    public static int[] ProfileMenuItem;
    public static int ProfileMenuItem_pmiDrawableEnd;
    public static int ProfileMenuItem_pmiShowArrow;
    public static int ProfileMenuItem_pmiSrc;
    public static int ProfileMenuItem_pmiText;
    public static int ProfileMenuItem_pmiTitle;
    public static int ProfileMenuItem_pmiTitleColor;
    public static int[] ProfileTextButton;
    public static int ProfileTextButton_ptbText;
    public static int ProfileTextButton_ptbTitle;
    public static int[] ScrollableLayout;
    public static int ScrollableLayout_scrollableLayoutAppBar;
    public static int ScrollableLayout_scrollableLayoutBottomBar;
    public static int[] SettingsItem;
    public static int SettingsItem_settingsItemDescription;
    public static int SettingsItem_settingsItemDescriptionColor;
    public static int SettingsItem_settingsItemShowArrow;
    public static int SettingsItem_settingsItemShowBottomSeparator;
    public static int SettingsItem_settingsItemShowTopSeparator;
    public static int SettingsItem_settingsItemTitle;
    public static int SettingsItem_settingsItemTitleColor;
    public static int[] TitleAndMoreButtonLayout;
    public static int TitleAndMoreButtonLayout_categoryTitle;
    public static int TitleAndMoreButtonLayout_moreTitle;
    public static int TitleAndMoreButtonLayout_moreTitleColor;
    public static int TitleAndMoreButtonLayout_titleColor;
    public static int[] UserCoinsItem;
    public static int UserCoinsItem_uciType;
    public static int[] UserConnectionsCountLayout;
    public static int UserConnectionsCountLayout_userConnectionsTitle;
    public static int[] UserPanelItem;
    public static int UserPanelItem_userPanelItemIcon;
    public static int UserPanelItem_userPanelItemTitle;

    static {
        // Each array is built just before its index fields, and each index is a plain constant, so
        // the pairing holds only by matching order. A one-entry array like this one pairs with
        // exactly one index, which must be 0.
        AiPromptLayout = new int[] {
            2130968623};
        AiPromptLayout_aiPromptType = 0;
        // In every array here the ids are listed in ascending order, and the index fields follow
        // their suffix names in alphabetical order. So metaButtonBarButtonStyle gets 0 and
        // metaButtonBarStyle gets 1.
        ButtonBarContainerTheme = new int[] {
            2130969502,
            2130969503};
        ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        ButtonBarContainerTheme_metaButtonBarStyle = 1;
        CommentHistorySectionItemView = new int[] {
            2130968915,
            2130968916,
            2130968917};
        CommentHistorySectionItemView_commentHistoryBackgroundColor = 0;
        CommentHistorySectionItemView_commentHistoryItemTitle = 1;
        CommentHistorySectionItemView_commentHistoryTitleColor = 2;
        // This is the largest table, with nine ids. Its indices run from 0 to 8 with no gaps, so
        // the array length of 9 bounds every ContextMenuTextItem_ index.
        ContextMenuTextItem = new int[] {
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974};
        // ContextMenuTextItem_ctxmnColor is 0 because its id, 2130968966, is the first array
        // entry, not because of anything in the id's value.
        ContextMenuTextItem_ctxmnColor = 0;
        ContextMenuTextItem_ctxmnColorDisabled = 1;
        ContextMenuTextItem_ctxmnColorSelected = 2;
        ContextMenuTextItem_ctxmnIcon = 3;
        ContextMenuTextItem_ctxmnShowNotificationBadge = 4;
        ContextMenuTextItem_ctxmnTextColor = 5;
        ContextMenuTextItem_ctxmnTextColorDisabled = 6;
        ContextMenuTextItem_ctxmnTextColorSelected = 7;
        // The last index is the array length minus one. Reading index 9 or beyond from this array
        // would throw ArrayIndexOutOfBoundsException.
        ContextMenuTextItem_ctxmnTitle = 8;
        EllipsizeTextView = new int[] {
            2130969052,
            2130969053};
        EllipsizeTextView_ellipsize_index = 0;
        EllipsizeTextView_ellipsize_text = 1;
        EpicMeaningLayout = new int[] {
            2130969073,
            2130969074};
        EpicMeaningLayout_epicMeaningLayoutTitle = 0;
        EpicMeaningLayout_epicMeaningType = 1;
        ExperienceProgressLayout = new int[] {
            2130969670};
        ExperienceProgressLayout_progressViewHeight = 0;
        ExtensionsLayout = new int[] {
            2130968670};
        ExtensionsLayout_backgroundType = 0;
        FindFriendsItemView = new int[] {
            2130969119,
            2130969120,
            2130969121};
        FindFriendsItemView_findFriendsItemSrc = 0;
        FindFriendsItemView_findFriendsItemTitle = 1;
        FindFriendsItemView_findFriendsItemTitleColor = 2;
        InviteUsersLayout = new int[] {
            2130969237};
        InviteUsersLayout_inviteUsersLayoutType = 0;
        ManageResourceItem = new int[] {
            2130969272};
        ManageResourceItem_itemType = 0;
        MaxHeightRecyclerView = new int[] {
            2130969462,
            2130969463};
        // If an id is inserted into an array, every index after the insertion point must rise by
        // one, or those fields will read a neighbouring entry. For example, a new first id here
        // would leave maxHeight pointing at that new id.
        MaxHeightRecyclerView_maxHeight = 0;
        MaxHeightRecyclerView_maxHeightInPercent = 1;
        NotificationItem = new int[] {
            2130969590,
            2130969591};
        NotificationItem_notificationState = 0;
        NotificationItem_notificationTitle = 1;
        PermissionItem = new int[] {
            2130969629,
            2130969630,
            2130969631};
        PermissionItem_permissionDescription = 0;
        PermissionItem_permissionState = 1;
        PermissionItem_permissionTitle = 2;
        ProfileMenuItem = new int[] {
            2130969642,
            2130969643,
            2130969644,
            2130969645,
            2130969646,
            2130969647};
        ProfileMenuItem_pmiDrawableEnd = 0;
        ProfileMenuItem_pmiShowArrow = 1;
        ProfileMenuItem_pmiSrc = 2;
        ProfileMenuItem_pmiText = 3;
        ProfileMenuItem_pmiTitle = 4;
        ProfileMenuItem_pmiTitleColor = 5;
        ProfileTextButton = new int[] {
            2130969671,
            2130969672};
        ProfileTextButton_ptbText = 0;
        ProfileTextButton_ptbTitle = 1;
        ScrollableLayout = new int[] {
            2130969708,
            2130969709};
        ScrollableLayout_scrollableLayoutAppBar = 0;
        ScrollableLayout_scrollableLayoutBottomBar = 1;
        // Seven ids at consecutive values, ending in 2130969741. The index fields below map them
        // in the same order, so entry i pairs with the field assigned i.
        SettingsItem = new int[] {
            2130969735,
            2130969736,
            2130969737,
            2130969738,
            2130969739,
            2130969740,
            2130969741};
        SettingsItem_settingsItemDescription = 0;
        SettingsItem_settingsItemDescriptionColor = 1;
        SettingsItem_settingsItemShowArrow = 2;
        SettingsItem_settingsItemShowBottomSeparator = 3;
        SettingsItem_settingsItemShowTopSeparator = 4;
        // SettingsItem_settingsItemTitle is 5, which selects 2130969740, the sixth id listed
        // above.
        SettingsItem_settingsItemTitle = 5;
        SettingsItem_settingsItemTitleColor = 6;
        // These ids are not consecutive: the last one, 2130970006, lies far from the others. So no
        // index can be found by subtracting a base id, and each field stores its slot directly.
        TitleAndMoreButtonLayout = new int[] {
            2130968766,
            2130969518,
            2130969519,
            2130970006};
        TitleAndMoreButtonLayout_categoryTitle = 0;
        TitleAndMoreButtonLayout_moreTitle = 1;
        TitleAndMoreButtonLayout_moreTitleColor = 2;
        // titleColor is 3, which reads 2130970006, the fourth and last entry.
        TitleAndMoreButtonLayout_titleColor = 3;
        UserCoinsItem = new int[] {
            2130970057};
        UserCoinsItem_uciType = 0;
        UserConnectionsCountLayout = new int[] {
            2130970067};
        UserConnectionsCountLayout_userConnectionsTitle = 0;
        UserPanelItem = new int[] {
            2130970068,
            2130970069};
        UserPanelItem_userPanelItemIcon = 0;
        // The static block ends with this table. Every field declared above is assigned exactly
        // once in this block.
        UserPanelItem_userPanelItemTitle = 1;
    }
}
