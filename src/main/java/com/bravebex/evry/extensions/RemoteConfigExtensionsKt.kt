/*
 * Gives typed, named access to remote configuration values, each read under a fixed string key
 * through the fetcher's getLong, getString or getBoolean. Numeric keys are returned as Long,
 * narrowed to Int with toInt, converted to a Date, or passed through ValueConverter first; two
 * flags skip the fetcher and return a constant. The functions keep no state of their own and need
 * no call order: each does its own lookup when called. The last function collects every value from
 * getAll into an HTML information page.
 */
package com.bravebex.evry.extensions

import android.content.Context
import android.text.TextUtils
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import converters.ValueConverter
import java.util.Date

/**
 * Returns the stored Long unchanged, so any unit is set by the configured value itself and not by
 * this accessor.
 */
fun RemoteConfigFetcher.getTimeIntervalForUpdateResourcesMin(): Long = getLong(
    "time_interval_for_update_resources_min"
)

/**
 * Treats the configured number as milliseconds since the Unix epoch, which is how java.util.Date
 * reads a long. A stored 0 gives the epoch instant itself, and 86400000 gives one day after it.
 */
fun RemoteConfigFetcher.getStartSubscriptionDate(): Date {
    val date = Date(getLong("start_subscription_date"));
    return  date
}
/**
 * Returns the raw string, so any parsing of its contents must happen in the caller.
 */
fun RemoteConfigFetcher.getDefaultHomeWidgets(): String = getString("default_home_widgets")

/**
 * The boolean flags below each map one key to a direct getBoolean call, with no default or
 * inversion added here; the result is exactly what the fetcher yields for that key.
 */
fun RemoteConfigFetcher.isSearchUsersLimited(): Boolean = getBoolean("is_search_users_limited")

fun RemoteConfigFetcher.isWriteReviewLimited(): Boolean = getBoolean("is_write_review_limited")

fun RemoteConfigFetcher.isFacebookSigninLimited(): Boolean = getBoolean("is_facebook_signin_limited")

fun RemoteConfigFetcher.isFirebaseSignInLimitedEnabled(): Boolean = getBoolean("is_firebase_signin_limited")

fun RemoteConfigFetcher.isTopNewsLimited(): Boolean = getBoolean("is_top_news_limited")

fun RemoteConfigFetcher.isSocialInBrowserLimited(): Boolean = getBoolean("is_social_in_browser_limited")

fun RemoteConfigFetcher.isBookmarksLimited(): Boolean = getBoolean("is_bookmarks_limited")

fun RemoteConfigFetcher.isProSubscriptionLimited(): Boolean = getBoolean("is_pro_subscription_limited")

fun RemoteConfigFetcher.isSpecialOffersLimited(): Boolean = getBoolean("is_special_offers_limited")

fun RemoteConfigFetcher.isShareAppDialogOptionLimited(): Boolean = getBoolean("is_share_app_dialog_option_limited")

fun RemoteConfigFetcher.isExtendedProxySearchLimited(): Boolean =
    getBoolean("is_extended_proxy_search_limited")

fun RemoteConfigFetcher.getSpaceTitlePattern(): String = getString("space_title_pattern")

/**
 * Narrows the Long with toInt, which keeps only the low 32 bits. A configured 4294967297 therefore
 * becomes 1, and any value within the Int range passes through unchanged; the same narrowing
 * applies to every Int accessor in this file.
 */
fun RemoteConfigFetcher.getMinSpaceTitleLength(): Int =
    getLong("min_space_title_length").toInt()

fun RemoteConfigFetcher.getMinFeedCategoriesCount(): Int =
    getLong("min_feed_categories_count").toInt()

fun RemoteConfigFetcher.isMoneyEnabled(): Boolean = getBoolean("money_enabled")

/**
 * Kept as Long rather than narrowed, so large values are not truncated.
 */
fun RemoteConfigFetcher.getPrivateTabsAutoCloseTime(): Long = getLong("private_tabs_auto_close_time")

fun RemoteConfigFetcher.getSearchAdsLoadCount(): Int = getLong("search_ads_load_count").toInt()

fun RemoteConfigFetcher.getSearchAdsShiftIndex(): Int = getLong("search_ads_shift_index").toInt()

/**
 * Returns one string for the whole list, so splitting or decoding is left to the caller.
 */
fun RemoteConfigFetcher.getAvailableBrowserModes(): String = getString("available_browser_modes")

fun RemoteConfigFetcher.getAvailableExtensions(): String = getString("available_extensions")

fun RemoteConfigFetcher.getDefaultBrowserModeId(): String = getString("default_browser_mode_id")

fun RemoteConfigFetcher.isExtensionsAvailable(): Boolean = getBoolean("is_extensions_available")

/**
 * Always returns true without reading any key, so remote configuration has no effect on this flag.
 */
fun RemoteConfigFetcher.isSocialNetLoginAvailable(): Boolean = true

fun RemoteConfigFetcher.isBrowserStuckBannerAvailable(): Boolean = getBoolean("is_browser_stuck_banner_available")

fun RemoteConfigFetcher.getPreferedFaviconSize(): Int = getLong("prefered_favicon_size").toInt()

fun RemoteConfigFetcher.getProfileNameMaxLength(): Int = getLong("profile_name_max_length").toInt()

fun RemoteConfigFetcher.getProfileBioMaxLength(): Int = getLong("profile_bio_max_length").toInt()

fun RemoteConfigFetcher.getSocialNetworkNameMaxLength(): Int = getLong("social_network_name_max_length").toInt()

fun RemoteConfigFetcher.getSocialNetworkLinkMaxLength(): Int = getLong("social_network_link_max_length").toInt()

/**
 * First narrows the Long to Int, then passes it through ValueConverter.convert, so the caller gets
 * the converted result rather than the raw configured number, unlike the other Int accessors.
 */
fun RemoteConfigFetcher.getRecyclerScrollStatThreshold(): Int =
    ValueConverter.convert(getLong("recycler_scroll_stat_threshold").toInt())

fun RemoteConfigFetcher.getWebviewPoolSize(): Int = getLong("webview_pool_size").toInt()

fun RemoteConfigFetcher.getFeedNameLengthLimit(): Int = getLong("feed_name_length_limit").toInt()

/**
 * Narrowed to Int like the other coefficients, so the same low-32-bit rule applies.
 */
fun RemoteConfigFetcher.getImversedVrCoefficient(): Int = getLong("imversed_vr_coefficient").toInt()

fun RemoteConfigFetcher.getImversedFeedCategories(): String = getString("imversed_feed_categories")

fun RemoteConfigFetcher.getReferralDomainUriPrefix(): String = getString("ref_domain_uri_prefix")

fun RemoteConfigFetcher.getReferralLink(): String = getString("ref_link")

fun RemoteConfigFetcher.getReferralParameterPromocode(): String = getString("ref_parameter_promocode")

fun RemoteConfigFetcher.getReferralAndroidBundle(): String = getString("ref_android_bundle")

/**
 * Returned as Long, while the matching iOS value on the lines below is read as a String, so the
 * two minimum versions have different types.
 */
fun RemoteConfigFetcher.getReferralAndroidMinVersion(): Long = getLong("ref_android_min_version")

fun RemoteConfigFetcher.getReferralIosId(): String = getString("ref_ios_id")

fun RemoteConfigFetcher.getReferralIosBundle(): String = getString("ref_ios_bundle")

fun RemoteConfigFetcher.getReferralIosMinVersion(): String = getString("ref_ios_min_version")

fun RemoteConfigFetcher.isShareRewardEnabled(): Boolean = getBoolean("is_share_reward_enabled")

fun RemoteConfigFetcher.getDayIntervalToShowDefaultBrowserPush(): Long = getLong("day_interval_to_show_default_browser_push")

fun RemoteConfigFetcher.getCrawlerRequestTimeout(): Long = getLong("crawler_request_timeout")

fun RemoteConfigFetcher.isNewTrendingEnabled(): Boolean = getBoolean("is_new_trending_enabled")

fun RemoteConfigFetcher.isBravebexLiteEnabled(): Boolean = getBoolean("is_bravebex_lite_enabled")

/**
 * Returns the stored text as is, so any structure inside it is read by its consumer.
 */
fun RemoteConfigFetcher.getBillingPriceConfigs(): String = getString("billing_price_configs")

fun RemoteConfigFetcher.getAdsRequestTimeout(): Long = getLong("ads_request_timeout")

fun RemoteConfigFetcher.getSearchAdsRequestTimeout(): Long = getLong("search_ads_request_timeout")

fun RemoteConfigFetcher.getPreloadAdsCount(): Int = getLong("preload_ads_count").toInt()

fun RemoteConfigFetcher.getOnSwipeAdsLoadCount(): Int =
    getLong("on_swipe_ads_load_count").toInt()

fun RemoteConfigFetcher.getAdsShiftIndex(): Int = getLong("ads_shift_index").toInt()

fun RemoteConfigFetcher.getDisabledNotifications(): String = getString("disabled_notifications")

fun RemoteConfigFetcher.getAdsTotalSwipesCount(): Int = getLong("ads_total_swipes_count").toInt()

fun RemoteConfigFetcher.getTermsOfUseUrl(): String = getString("terms_of_use_url")

fun RemoteConfigFetcher.getPrivacyPolicyUrl(): String = getString("privacy_policy_url")

fun RemoteConfigFetcher.getDiscordInviteUrl(): String = getString("discord_invite_url")

/**
 * The ad counts, shift indices and coefficients in this group are all narrowed to Int the same
 * way. Timeouts stay Long and are returned unchanged.
 */
fun RemoteConfigFetcher.getProxySearchAdsShowingCoefficient(): Int =
    getLong("proxy_search_ads_showing_coefficient").toInt()

fun RemoteConfigFetcher.getBrowserBottomBannerCloseTimeout(): Int =
    getLong("browser_bottom_banner_close_timeout").toInt()

fun RemoteConfigFetcher.isBrowserBannerAdsEnabled(): Boolean =
    getBoolean("is_browser_banner_ads_enabled")

fun RemoteConfigFetcher.getForYouAdsLoadCount(): Int =
    getLong("for_you_ads_load_count").toInt()

fun RemoteConfigFetcher.getForYouLargeResourceShiftIndex(): Int =
    getLong("for_you_large_resource_shift_index").toInt()

fun RemoteConfigFetcher.getForYouLargeResourceCoefficient(): Int =
    getLong("for_you_large_resource_coefficient").toInt()

fun RemoteConfigFetcher.getForYouAdsTotalSwipesLoadCount(): Int =
    getLong("for_you_ads_total_swipes_load_count").toInt()

fun RemoteConfigFetcher.getForYouOnSwipeAdsLoadCount(): Int =
    getLong("for_you_on_swipe_ads_load_count").toInt()

fun RemoteConfigFetcher.getPreloadForYouAdsCount(): Int =
    getLong("preload_for_you_ads_count").toInt()

fun RemoteConfigFetcher.getForYouAdsRequestTimeout(): Long =
    getLong("for_you_ads_request_timeout")

fun RemoteConfigFetcher.isForYouVideoAdsAvailable(): Boolean =
    getBoolean("is_for_you_video_ads_available")

fun RemoteConfigFetcher.getForYouVideoAdsPosition(): Int =
    getLong("for_you_video_ads_position").toInt()

fun RemoteConfigFetcher.getForYouAdsShiftIndex(): Int =
    getLong("for_you_ads_shift_index").toInt()

fun RemoteConfigFetcher.getStuckAdsShiftIndex(): Int =
    getLong("stuck_ads_shift_index").toInt()

fun RemoteConfigFetcher.getWebFeedStuckAdsShiftIndex(): Int =
    getLong("web_feed_stuck_ads_shift_index").toInt()

fun RemoteConfigFetcher.getForYouAdsShiftCoefficient(): Int =
    getLong("for_you_ads_shift_coefficient").toInt()

fun RemoteConfigFetcher.getForYouAdsMaxBias(): Int =
    getLong("for_you_ads_max_bias").toInt()

fun RemoteConfigFetcher.getForYouActivityCoefficient(): Int =
    getLong("for_you_activity_coefficient").toInt()

fun RemoteConfigFetcher.getForYouActivityShiftIndex(): Int =
    getLong("for_you_activity_shift_index").toInt()

fun RemoteConfigFetcher.isQadCategoriesVisible(): Boolean =
    getBoolean("is_qad_categories_visible")

fun RemoteConfigFetcher.getAdsLoadCount(): Int = getLong("ads_load_count").toInt()

fun RemoteConfigFetcher.getAdblockDataSavedCoefficient(): Int = getLong("adblock_data_saved_coefficient").toInt()

/**
 * Read as Long, while the data-saved coefficient just above is narrowed to Int, so callers handle
 * the two with different types.
 */
fun RemoteConfigFetcher.getAdblockTimeSavedCoefficient(): Long = getLong("adblock_time_saved_coefficient")

fun RemoteConfigFetcher.isWebFeedStuckBannerEnabled(): Boolean = getBoolean("is_web_feed_stuck_banner_enabled")

fun RemoteConfigFetcher.isTickerRatingEnabled(): Boolean = getBoolean("is_ticker_rating_enabled")

fun RemoteConfigFetcher.getCommentTextMinLength(): Int = getLong("comment_text_min_length").toInt()

fun RemoteConfigFetcher.getCommentTitleLength(): Int = getLong("comment_title_length").toInt()

fun RemoteConfigFetcher.isBottomResourcePanelEnabled(): Boolean =
    getBoolean("is_bottom_resource_panel_enabled")

fun RemoteConfigFetcher.getCongratSnackbarDurationSec(): Long = getLong("congrat_snackbar_duration_sec")

fun RemoteConfigFetcher.getHomePageUrl(): String = getString("home_page_url")

/**
 * Like the social login flag above, it returns a constant true and never consults the fetcher.
 */
fun RemoteConfigFetcher.isAlwaysAvailable(): Boolean = true

fun RemoteConfigFetcher.isRecurrentOfferPushEnabled(): Boolean = getBoolean("is_recurrent_offer_push_enabled")

fun RemoteConfigFetcher.isBravebexSearchDisabled(): Boolean = getBoolean("is_bravebex_search_disabled")

/**
 * Declared as an extension property instead of a function, but its getter still runs getBoolean
 * again on every access rather than storing the result.
 */
val RemoteConfigFetcher.isReviewTutorialEnabled: Boolean
    get() = getBoolean("is_review_tutorial_enabled")

fun RemoteConfigFetcher.getTopInfluencersFeedId(): String = getString("top_influencers_feed_id")

fun RemoteConfigFetcher.getReviewMaxLength(): Int = getLong("review_max_length").toInt()

fun RemoteConfigFetcher.getReviewTitleMaxWords(): Int = getLong("review_title_max_words").toInt()

fun RemoteConfigFetcher.getRecurrentOfferDaysInterval(): Long = getLong("recurrent_offer_days_interval")

fun RemoteConfigFetcher.getRecurrentOfferHoursInterval(): Int = getLong("recurrent_offer_hours_interval").toInt()

/**
 * Returns the raw string stored under offers_time_config; the accessor's name differs from its
 * key, so search by the key when tracing where the value comes from.
 */
fun RemoteConfigFetcher.getOffersTimeConfigJson(): String = getString("offers_time_config")

fun RemoteConfigFetcher.getEmptyDivesText(): String = getString("empty_dives_text")

fun RemoteConfigFetcher.getAuthorAgreementUrl(): String = getString("author_agreement_url")

/**
 * Despite the fetch prefix, it does only a lookup and Int narrowing like the other accessors, with
 * no separate network step.
 */
fun RemoteConfigFetcher.fetchDaysIntervalToShowEpicBanners(): Int = getLong("days_interval_to_show_epic_banners").toInt()

// HTML page with build details followed by every remote config value, sorted by key
fun RemoteConfigFetcher.buildInformationPage(context: Context): String {
    // Takes the full key-to-value map once, so the page reflects all entries the fetcher returns
    // at this moment, including keys with no accessor in this file.
    val map = getAll()
    // Grows by plain string concatenation, one header and value pair per step, so the pairs appear
    // in the order they are appended.
    var info = ""

    // The leading entries are fixed text except the one built from the context, so they do not
    // change with remote configuration.
    info += "<h2>Build version</h2>5.57.6 / aiWizeBrowser / release / DEBUG OFF"
    info += "<h2>BUILD_ENVIRONMENT</h2>null"
    info += "<h2>APPLICATION_ID</h2>com.bravebex.mobile"
    // Calls the context's install-source check on each build of the page, so its value reflects
    // the moment the page is generated.
    info += "<h2>VERIFIED_INSTALL</h2>${context.isInstalledFromPlayStore()}"
    info += "<h2>auto_restrict_permissions_webview</h2>false"

    // Sorts keys by natural String order, which compares character codes. For example
    // adblock_data_saved_coefficient comes before ads_load_count because b sorts before s. An
    // empty map adds no entries and leaves only the fixed header.
    for (key in map.keys.sorted()) {
        // Iterates the map's own keys, so getValue always finds a value here. Values are
        // HTML-escaped so markup characters in a config string show as text instead of changing
        // the page, but keys are inserted without escaping.
        val value = TextUtils.htmlEncode(map.getValue(key))
        info += "<h2>$key</h2>$value"
    }

    // Wraps the accumulated entries in a complete document with a title and a top-level heading;
    // the result is one string with no line breaks between entries.
    return "<html><head><title>Information</title></head><body><h1>Information</h1>$info<body></html>"
}
