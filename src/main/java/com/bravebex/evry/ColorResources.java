/*
 * Holds fixed int values under color-related names in public static fields. The fields are not
 * final, so the values are read at run time rather than inlined, cannot act as switch case labels,
 * and can be reassigned by any class. Values increase strictly down the list. Every base name that
 * has Alpha-suffixed variants, such as backgroundPrimary, is followed directly by those variants
 * in consecutive values. Nothing here computes or checks anything.
 */
package com.bravebex.evry;

public final class ColorResources {

    public static int aiHomeDivider = 2131099675;
    public static int aiSecondary = 2131099676;
    /**
     * backgroundColoredButton at 2131099693 follows aiSecondary at 2131099676, a gap of 17 values
     * that none of these fields use.
     */
    public static int backgroundColoredButton = 2131099693;
    public static int backgroundColoredButtonAlpha40 = 2131099694;
    public static int backgroundFloatingButton = 2131099695;
    public static int backgroundFollowUserButton = 2131099696;
    public static int backgroundPlaceholder = 2131099697;
    public static int backgroundPrimary = 2131099698;
    /**
     * The six backgroundPrimary variants take 2131099699 through 2131099704, right after the base
     * field's 2131099698; the suffix order 05, 20, 40, 50, 67, 85 matches value order.
     */
    public static int backgroundPrimaryAlpha05 = 2131099699;
    public static int backgroundPrimaryAlpha20 = 2131099700;
    public static int backgroundPrimaryAlpha40 = 2131099701;
    public static int backgroundPrimaryAlpha50 = 2131099702;
    public static int backgroundPrimaryAlpha67 = 2131099703;
    public static int backgroundPrimaryAlpha85 = 2131099704;
    public static int backgroundPrivateModeButton = 2131099705;
    public static int backgroundSecondary = 2131099706;
    public static int backgroundSecondaryAlpha20 = 2131099707;
    /**
     * backgroundSecondaryAlpha5 sits between Alpha20 and Alpha50 by value, at 2131099708, so
     * suffixes here follow string order rather than numeric order.
     */
    public static int backgroundSecondaryAlpha5 = 2131099708;
    public static int backgroundSecondaryAlpha50 = 2131099709;
    public static int backgroundSecondaryAlpha60 = 2131099710;
    public static int backgroundSecondaryAlpha90 = 2131099711;
    public static int backgroundTabsAndNavBars = 2131099712;
    public static int backgroundTabsAndNavBarsAlpha0 = 2131099713;
    public static int colorAccent = 2131099737;
    public static int colorAccentAlpha15 = 2131099738;
    /**
     * colorAiSubAccent at 2131099740 skips 2131099739, which lies one past colorAccentAlpha15.
     */
    public static int colorAiSubAccent = 2131099740;
    public static int colorAlert = 2131099741;
    public static int colorAlertAlpha40 = 2131099742;
    public static int colorAnimalsItem = 2131099743;
    public static int colorAnonymousBackground = 2131099744;
    public static int colorBar = 2131099745;
    public static int colorBarAlpha90 = 2131099746;
    public static int colorBarPressed = 2131099747;
    /**
     * colorBookmarkItem at 2131099749 skips 2131099748 after colorBarPressed.
     */
    public static int colorBookmarkItem = 2131099749;
    public static int colorCommentsLevelDivider = 2131099751;
    public static int colorCropViewDimmed = 2131099752;
    public static int colorDownloadsItem = 2131099753;
    /**
     * colorBravebexSearchResultDescription and colorBravebexSearchResultTitle break the
     * alphabetical order of their neighbours but keep the rising values, 2131099754 and
     * 2131099755, between colorDownloadsItem and colorGamificationPrimary.
     */
    public static int colorBravebexSearchResultDescription = 2131099754;
    public static int colorBravebexSearchResultTitle = 2131099755;
    public static int colorGamificationPrimary = 2131099756;
    public static int colorGamificationSecondary = 2131099757;
    public static int colorHistoryItem = 2131099758;
    public static int colorIconHome = 2131099759;
    public static int colorIconNavigation = 2131099760;
    public static int colorIconPlaceholder = 2131099761;
    public static int colorIconPrimary = 2131099762;
    public static int colorIconSecondary = 2131099763;
    public static int colorIconSocialPanel = 2131099764;
    public static int colorIconTertiary = 2131099765;
    public static int colorInactiveIconNavigation = 2131099766;
    public static int colorItemBackground = 2131099767;
    public static int colorItemDivider = 2131099768;
    public static int colorLetterTileDefault = 2131099769;
    public static int colorLetterTileSpaceText = 2131099770;
    public static int colorLetterTileText = 2131099771;
    public static int colorLevelReward = 2131099772;
    public static int colorMealsItem = 2131099773;
    public static int colorOnboardingTextHighlight = 2131099774;
    public static int colorOppositeMode = 2131099775;
    public static int colorOppositePrimary = 2131099776;
    public static int colorOrangeButtonText = 2131099777;
    public static int colorOrangeButtonTextAlpha40 = 2131099778;
    public static int colorPermanentAccent = 2131099779;
    public static int colorPermanentBlack = 2131099780;
    public static int colorPermanentBlackAlpha40 = 2131099781;
    public static int colorPermanentDark = 2131099782;
    public static int colorPermanentDarkBar = 2131099783;
    public static int colorPermanentDarkGray = 2131099784;
    public static int colorPermanentGray = 2131099785;
    public static int colorPermanentLightGray = 2131099786;
    public static int colorPermanentMaterialBlack = 2131099787;
    public static int colorPermanentPurple = 2131099788;
    /**
     * colorPermanentWhite at 2131099789 is followed by its three suffixed variants at 2131099790
     * to 2131099792.
     */
    public static int colorPermanentWhite = 2131099789;
    public static int colorPermanentWhiteAlpha20 = 2131099790;
    public static int colorPermanentWhiteAlpha40 = 2131099791;
    public static int colorPermanentWhiteAlpha50 = 2131099792;
    public static int colorPlaceholderBackground = 2131099793;
    /**
     * colorPrimary and colorPrimaryDark are adjacent, at 2131099794 and 2131099795.
     */
    public static int colorPrimary = 2131099794;
    public static int colorPrimaryDark = 2131099795;
    public static int colorPrivateModeAccent = 2131099796;
    public static int colorPrivateModeAccentAlpha40 = 2131099797;
    public static int colorPrivateModeSecondary = 2131099798;
    public static int colorProfileToolBarBorder = 2131099799;
    public static int colorPrompt = 2131099800;
    public static int colorSecondary = 2131099801;
    public static int colorSettingsItem = 2131099802;
    public static int colorSwitchThumbNormal = 2131099803;
    public static int colorToolBarBorder = 2131099804;
    public static int colorToolsItem = 2131099805;
    public static int colorTransparent = 2131099806;
    public static int colorTreesItem = 2131099807;
    /**
     * Values jump here from 2131099807 for colorTreesItem to 2131099888, a gap of 81.
     */
    public static int facebook_login_btn_background = 2131099888;
    public static int facebook_login_btn_background_disabled = 2131099889;
    public static int google_login_btn_background = 2131099892;
    public static int google_login_btn_background_disabled = 2131099893;
    public static int homeItemsBackgroundColor = 2131099896;
    public static int hoverBackground = 2131099897;
    public static int hoverBackgroundAlpha50 = 2131099898;
    public static int ic_launcher_background = 2131099899;
    /**
     * onboardingLiteModeColor at 2131100579 opens a second run after a jump of 680 from
     * ic_launcher_background's 2131099899.
     */
    public static int onboardingLiteModeColor = 2131100579;
    public static int onboardingProModeColor = 2131100580;
    public static int search_item_card_shadow = 2131100592;
    /**
     * statusBarColor, stroke_gradient_shadow_48 and success_validation take the consecutive values
     * 2131100602 to 2131100604.
     */
    public static int statusBarColor = 2131100602;
    public static int stroke_gradient_shadow_48 = 2131100603;
    public static int success_validation = 2131100604;
    /**
     * The six text color fields run without gaps from 2131100611 to 2131100616, ending the class
     * with its largest value.
     */
    public static int textColorHomePrimary = 2131100611;
    public static int textColorPrimary = 2131100612;
    public static int textColorPrompt = 2131100613;
    public static int textColorSecondary = 2131100614;
    public static int textColorTertiary = 2131100615;
    public static int textColorTertiaryAlpha40 = 2131100616;
}
