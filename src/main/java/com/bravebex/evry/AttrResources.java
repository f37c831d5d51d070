/*
 * Maps names to fixed int values in public static fields. None is final, so the values are not
 * compile-time constants: they cannot serve as switch case labels or annotation values, they are
 * read at run time, and any class may reassign them.
 */
package com.bravebex.evry;

public final class AttrResources {

    /**
     * Values increase strictly from each field to the next, in step with the alphabetical order of
     * the names.
     */
    public static int aiPromptType = 2130968623;
    public static int backgroundType = 2130968670;
    public static int categoryTitle = 2130968766;
    public static int commentHistoryBackgroundColor = 2130968915;
    public static int commentHistoryItemTitle = 2130968916;
    public static int commentHistoryTitleColor = 2130968917;
    /**
     * The nine ctxmn fields run from 2130968966 to 2130968974 with no gaps, one value per field,
     * so the group fills a contiguous block.
     */
    public static int ctxmnColor = 2130968966;
    public static int ctxmnColorDisabled = 2130968967;
    public static int ctxmnColorSelected = 2130968968;
    public static int ctxmnIcon = 2130968969;
    public static int ctxmnShowNotificationBadge = 2130968970;
    public static int ctxmnTextColor = 2130968971;
    public static int ctxmnTextColorDisabled = 2130968972;
    public static int ctxmnTextColorSelected = 2130968973;
    public static int ctxmnTitle = 2130968974;
    public static int ellipsize_index = 2130969052;
    public static int ellipsize_text = 2130969053;
    public static int epicMeaningLayoutTitle = 2130969073;
    public static int epicMeaningType = 2130969074;
    public static int filterIcon = 2130969118;
    public static int findFriendsItemSrc = 2130969119;
    public static int findFriendsItemTitle = 2130969120;
    public static int findFriendsItemTitleColor = 2130969121;
    public static int gridIcon = 2130969178;
    public static int inviteUsersLayoutType = 2130969237;
    public static int itemType = 2130969272;
    public static int listIcon = 2130969370;
    public static int mainBackgroundColor = 2130969406;
    /**
     * maxHeight and maxHeightInPercent sit one apart, at 2130969462 and 2130969463.
     */
    public static int maxHeight = 2130969462;
    public static int maxHeightInPercent = 2130969463;
    public static int metaButtonBarButtonStyle = 2130969502;
    public static int metaButtonBarStyle = 2130969503;
    public static int moreTitle = 2130969518;
    public static int moreTitleColor = 2130969519;
    public static int notificationState = 2130969590;
    public static int notificationTitle = 2130969591;
    public static int permissionDescription = 2130969629;
    public static int permissionState = 2130969630;
    public static int permissionTitle = 2130969631;
    /**
     * The six pmi fields likewise run without a gap from 2130969642 to 2130969647.
     */
    public static int pmiDrawableEnd = 2130969642;
    public static int pmiShowArrow = 2130969643;
    public static int pmiSrc = 2130969644;
    public static int pmiText = 2130969645;
    public static int pmiTitle = 2130969646;
    public static int pmiTitleColor = 2130969647;
    public static int progressViewHeight = 2130969670;
    public static int ptbText = 2130969671;
    public static int ptbTitle = 2130969672;
    public static int scrollableLayoutAppBar = 2130969708;
    public static int scrollableLayoutBottomBar = 2130969709;
    public static int searchViewHintIcon = 2130969718;
    public static int searchViewHintIconSize = 2130969719;
    /**
     * searchViewTextSize at 2130969721 follows searchViewHintIconSize at 2130969719, skipping
     * 2130969720, a value no field here holds.
     */
    public static int searchViewTextSize = 2130969721;
    /**
     * The seven settingsItem fields span 2130969735 to 2130969741 contiguously.
     */
    public static int settingsItemDescription = 2130969735;
    public static int settingsItemDescriptionColor = 2130969736;
    public static int settingsItemShowArrow = 2130969737;
    public static int settingsItemShowBottomSeparator = 2130969738;
    public static int settingsItemShowTopSeparator = 2130969739;
    public static int settingsItemTitle = 2130969740;
    public static int settingsItemTitleColor = 2130969741;
    public static int themeName = 2130969973;
    public static int titleColor = 2130970006;
    public static int uciType = 2130970057;
    public static int userConnectionsTitle = 2130970067;
    public static int userPanelItemIcon = 2130970068;
    /**
     * userPanelItemTitle holds the largest value in the class, 2130970069.
     */
    public static int userPanelItemTitle = 2130970069;
}
