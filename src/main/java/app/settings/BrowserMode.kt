/*
 * Defines the fixed set of browser modes, each bundling feature-limit flags with the drawable and
 * string resource IDs used to present it. Modes are singletons keyed by a string id, and fromId
 * turns a stored id back into a mode. The paired money and no-money resource fields let
 * ModeCardData pick texts according to whether money features are on.
 */
package app.settings

import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

/**
 * Sealed, so the three data objects below are the only instances; every NoMoney field is the
 * alternative to its plain field when money is disabled.
 */
sealed class BrowserMode(
    val id: String,
    val isLiteMode: Boolean,
    val isFinWizeMode: Boolean,
    val isSocialLimited: Boolean,
    val isSearchLimited: Boolean,
    val isAppExtensionsLimited: Boolean,
    val isUrlFieldLimited: Boolean,
    val isBillingLimited: Boolean,
    private val isAdsLimited: Boolean,
    val imageResId: Int,
    val titleResId: Int,
    val shortTitleResId: Int,
    val subtitleResId: Int,
    val subtitleNoMoneyResId: Int,
    val descriptionResId: Int,
    val descriptionNoMoneyResId: Int,
    val checkMarksResId: Int,
    val checkMarksNoMoneyResId: Int,
    val chooseButtonResId: Int,
    val footnoteResId: Int
) {
    /**
     * Exposes the private isAdsLimited flag; among the three modes it is true only for
     * FinWizeMode.
     */
    fun isEnabled(): Boolean = isAdsLimited

    /**
     * Only the check marks differ between the money and no-money variants, since both subtitle
     * fields use the same no_money string. footnoteResId is 0 here, as in the other two modes.
     */
    data object LiteBrowserMode : BrowserMode(
        id = "lite",
        isLiteMode = true,
        isFinWizeMode = false,
        isSocialLimited = true,
        isSearchLimited = false,
        isAppExtensionsLimited = false,
        isUrlFieldLimited = false,
        isBillingLimited = false,
        isAdsLimited = false,
        imageResId = DrawableResources.ic_lite_mode,
        titleResId = StringResourceIds.flat_lite_mode_tutorial_toolbar,
        shortTitleResId = StringResourceIds.flat_onboarding_lite_mode_hint_lite,
        subtitleResId = StringResourceIds.flat_lite_mode_subtitle_no_money,
        subtitleNoMoneyResId = StringResourceIds.flat_lite_mode_subtitle_no_money,
        descriptionResId = StringResourceIds.flat_onboarding_lite_mode_description_lite,
        descriptionNoMoneyResId = StringResourceIds.flat_onboarding_lite_mode_description_lite,
        checkMarksResId = StringResourceIds.flat_onboarding_lite_mode_check_marks_lite,
        checkMarksNoMoneyResId = StringResourceIds.flat_onboarding_lite_mode_check_marks_lite_no_money,
        chooseButtonResId = StringResourceIds.flat_onboarding_lite_mode_next_button_lite,
        footnoteResId = 0
    )

    /**
     * Its flags match LiteBrowserMode except isLiteMode. Again only the check-mark text changes
     * when money is disabled.
     */
    data object StandardBrowserMode : BrowserMode(
        id = "standard",
        isLiteMode = false,
        isFinWizeMode = false,
        isSocialLimited = true,
        isSearchLimited = false,
        isAppExtensionsLimited = false,
        isUrlFieldLimited = false,
        isBillingLimited = false,
        isAdsLimited = false,
        imageResId = DrawableResources.ic_standard_mode,
        titleResId = StringResourceIds.flat_standard_mode_title,
        shortTitleResId = StringResourceIds.flat_standard_mode_short_title,
        subtitleResId = StringResourceIds.flat_standard_mode_subtitle,
        subtitleNoMoneyResId = StringResourceIds.flat_standard_mode_subtitle,
        descriptionResId = StringResourceIds.flat_standard_mode_description,
        descriptionNoMoneyResId = StringResourceIds.flat_standard_mode_description,
        checkMarksResId = StringResourceIds.flat_standard_mode_checkmarks,
        checkMarksNoMoneyResId = StringResourceIds.flat_standard_mode_checkmarks_no_money,
        chooseButtonResId = StringResourceIds.flat_standard_mode_choose_button,
        footnoteResId = 0
    )

    /**
     * Stored under id "ai". It is the only mode with isFinWizeMode and isAppExtensionsLimited set,
     * the only one whose social features are not limited, and the only one whose ads flag is true.
     * Only the check marks have a separate no-money string.
     */
    data object FinWizeMode : BrowserMode(
        id = "ai",
        isLiteMode = false,
        isFinWizeMode = true,
        isSocialLimited = false,
        isSearchLimited = false,
        isAppExtensionsLimited = true,
        isUrlFieldLimited = false,
        isBillingLimited = false,
        isAdsLimited = true,
        imageResId = DrawableResources.ic_full_mode,
        titleResId = StringResourceIds.flat_full_mode_tutorial_toolbar,
        shortTitleResId = StringResourceIds.flat_onboarding_lite_mode_hint_full,
        subtitleResId = StringResourceIds.flat_onboarding_lite_mode_title_full,
        subtitleNoMoneyResId = StringResourceIds.flat_onboarding_lite_mode_title_full,
        descriptionResId = StringResourceIds.flat_onboarding_lite_mode_description_full,
        descriptionNoMoneyResId = StringResourceIds.flat_onboarding_lite_mode_description_full,
        checkMarksResId = StringResourceIds.flat_onboarding_lite_mode_check_marks_full,
        checkMarksNoMoneyResId = StringResourceIds.flat_onboarding_lite_mode_check_marks_full_no_money,
        chooseButtonResId = StringResourceIds.flat_onboarding_lite_mode_next_button_full,
        footnoteResId = 0
    )

    companion object {
        // The keys must equal the modes' id fields. Matching is exact, so "lite" gives
        // LiteBrowserMode while "Lite", an empty string or any unknown id gives null.
        fun fromId(id: String): BrowserMode? = when (id) {
            "ai" -> FinWizeMode
            "lite" -> LiteBrowserMode
            "standard" -> StandardBrowserMode
            else -> null
        }
    }
}
