package com.bravebex.evry;

/**
 * Holds int ids keyed by name. The fields are public static but not final, so they are not
 * compile-time constants. They cannot serve as switch case labels, and each use reads the current
 * field value at run time rather than a copy inlined into the caller. Any class can also assign
 * them, and later readers will see the new value.
 */
public final class StringResourceIds {

    /**
     * Values start here and rise by exactly one per field, following the alphabetical order of the
     * names. Each value appears only once in this class, so every name maps to its own id. Giving
     * two fields the same value would make them indistinguishable to any code that looks them up
     * by number.
     */
    public static int flat_search_engine_duck_go = 2131953184;
    public static int flat_search_engine_google = 2131953185;
    public static int flat_search_feed = 2131953186;
    public static int flat_search_feeds = 2131953187;
    public static int flat_search_for_favourite_feeds = 2131953188;
    public static int flat_search_hint = 2131953189;
    public static int flat_search_history_header = 2131953190;
    public static int flat_search_images = 2131953191;
    public static int flat_search_item_feed_added = 2131953192;
    public static int flat_search_item_header_people = 2131953193;
    public static int flat_search_offer_congrats_button_title = 2131953194;
    public static int flat_search_or_type_url_here = 2131953195;
    public static int flat_search_people = 2131953196;
    public static int flat_search_spaces = 2131953197;
    public static int flat_search_suggestions_header = 2131953198;
    public static int flat_search_tabs_title_people = 2131953199;
    public static int flat_search_tabs_title_url = 2131953200;
    public static int flat_search_tutorial_description = 2131953201;
    public static int flat_search_videos = 2131953202;
    /**
     * The same consecutive run continues across the search, settings and share names. For example,
     * flat_search_view_empty_keyword is 2131953203 and the next field is 2131953204.
     */
    public static int flat_search_view_empty_keyword = 2131953203;
    public static int flat_select_search_engine_tite = 2131953204;
    public static int flat_sell = 2131953205;
    public static int flat_send_comment_success = 2131953206;
    public static int flat_send_promocode_button_title = 2131953207;
    public static int flat_send_text_button = 2131953208;
    public static int flat_send_transaction_title = 2131953209;
    public static int flat_server_error = 2131953210;
    public static int flat_set_as_default_browser = 2131953211;
    public static int flat_settings_browsing_title = 2131953212;
    public static int flat_settings_categories_customize_title = 2131953213;
    public static int flat_settings_categories_explore_title = 2131953214;
    public static int flat_settings_categories_general_title = 2131953215;
    public static int flat_settings_categories_privacy_title = 2131953216;
    public static int flat_settings_clean_cookies = 2131953217;
    public static int flat_settings_clean_cookies_confirmation_fail = 2131953218;
    public static int flat_settings_clean_cookies_confirmation_positive = 2131953219;
    public static int flat_settings_clean_cookies_confirmation_success = 2131953220;
    public static int flat_settings_clean_cookies_confirmation_title = 2131953221;
    public static int flat_settings_customise_ads_description = 2131953222;
    public static int flat_settings_customise_ads_title = 2131953223;
    public static int flat_settings_forum_title = 2131953224;
    public static int flat_settings_home_background_title = 2131953225;
    public static int flat_settings_item_bravebex_widget_title = 2131953226;
    public static int flat_settings_leave_feedback_title = 2131953227;
    public static int flat_settings_logout_title = 2131953228;
    public static int flat_settings_manage_passwords = 2131953229;
    public static int flat_settings_mobile_view = 2131953230;
    public static int flat_settings_permissions_title = 2131953231;
    public static int flat_settings_privacy_policy_title = 2131953232;
    public static int flat_settings_private_mode = 2131953233;
    public static int flat_settings_push_notification_title = 2131953234;
    public static int flat_settings_search_engine_title = 2131953235;
    public static int flat_settings_share_title = 2131953236;
    public static int flat_settings_title = 2131953237;
    public static int flat_share = 2131953238;
    public static int flat_share_and_earn_toast = 2131953239;
    public static int flat_share_and_earn_tutorial_description = 2131953240;
    public static int flat_share_and_earn_tutorial_positive_button = 2131953241;
    public static int flat_share_and_earn_tutorial_title = 2131953242;
    public static int flat_share_app_description = 2131953243;
    public static int flat_share_bottom_sheet_dialog_title = 2131953244;
    public static int flat_share_comment_to_chat_failure = 2131953245;
    public static int flat_share_comment_to_chat_success = 2131953246;
    public static int flat_share_dialog_button_title = 2131953247;
    public static int flat_share_dialog_description = 2131953248;
    public static int flat_share_dialog_description_money_part = 2131953249;
    public static int flat_share_dialog_help_description = 2131953250;
    public static int flat_share_dialog_title = 2131953251;
    public static int flat_share_facebook_text = 2131953252;
    public static int flat_share_feedback_success = 2131953253;
    public static int flat_share_feedback_title = 2131953254;
    public static int flat_share_feedback_tutorial_description = 2131953255;
    public static int flat_share_feedback_tutorial_title = 2131953256;
    public static int flat_share_goodness_description = 2131953257;
    public static int flat_share_goodness_title = 2131953258;
    public static int flat_share_image = 2131953259;
    public static int flat_share_menu_group_chat = 2131953260;
    public static int flat_share_menu_other_apps = 2131953261;
    public static int flat_share_menu_private_notes = 2131953262;
    public static int flat_share_menu_spaces = 2131953263;
    public static int flat_share_menu_this_thread = 2131953264;
    public static int flat_share_profile = 2131953265;
    public static int flat_share_review_text = 2131953266;
    public static int flat_share_text_title = 2131953267;
    public static int flat_share_text_to_groups_title = 2131953268;
    public static int flat_share_text_to_private_title = 2131953269;
    public static int flat_share_text_to_spaces_title = 2131953270;
    public static int flat_share_to = 2131953271;
    public static int flat_share_to_friends_title = 2131953272;
    public static int flat_share_to_group_chat_title = 2131953273;
    public static int flat_share_to_private_chats = 2131953274;
    public static int flat_share_to_space_chat_title = 2131953275;
    public static int flat_show_news_button = 2131953276;
    public static int flat_show_news_disclaimer = 2131953277;
    public static int flat_show_news_title = 2131953278;
    public static int flat_show_top_news_description = 2131953279;
    public static int flat_show_top_news_title = 2131953280;
    public static int flat_sign_in_to_redeem = 2131953281;
    public static int flat_sign_in_to_redeem_description = 2131953282;
    public static int flat_sign_in_to_share_feedback_money_disable = 2131953283;
    public static int flat_sign_in_to_write_articles = 2131953284;
    public static int flat_sign_in_with_phone_number = 2131953285;
    public static int flat_signin_fragment_title = 2131953286;
    public static int flat_signin_message = 2131953287;
    public static int flat_sing_in_with_google = 2131953288;
    public static int flat_sir_john_templeton = 2131953289;
    public static int flat_snackbar_comment_delete_button_title = 2131953290;
    public static int flat_snackbar_comment_delete_message = 2131953291;
    public static int flat_social_angry = 2131953292;
    public static int flat_social_bar_save_button = 2131953293;
    public static int flat_social_bar_save_button_enabled = 2131953294;
    public static int flat_social_bar_share_menu_copy_link_item = 2131953295;
    public static int flat_social_bar_share_menu_share_other_item = 2131953296;
    public static int flat_social_bar_share_menu_title = 2131953297;
    public static int flat_social_bar_share_menu_title_money_disabled = 2131953298;
    public static int flat_social_bar_share_menu_title_no_money = 2131953299;
    public static int flat_social_bar_share_menu_write_review_item = 2131953300;
    public static int flat_social_lol = 2131953301;
    public static int flat_social_love = 2131953302;
    public static int flat_social_networks_add_button = 2131953303;
    public static int flat_social_networks_add_toolbar_title = 2131953304;
    public static int flat_social_networks_confirm_clear_positive_button = 2131953305;
    public static int flat_social_networks_confirm_clear_title = 2131953306;
    public static int flat_social_networks_confirm_remove_positive_button = 2131953307;
    public static int flat_social_networks_confirm_remove_title = 2131953308;
    public static int flat_social_networks_edit_toolbar_remove_button = 2131953309;
    public static int flat_social_networks_edit_toolbar_title = 2131953310;
    public static int flat_social_networks_link_hint = 2131953311;
    public static int flat_social_networks_list_add_button = 2131953312;
    public static int flat_social_networks_list_empty_placeholder = 2131953313;
    public static int flat_social_networks_list_toolbar_title = 2131953314;
    public static int flat_social_networks_remove_all_button = 2131953315;
    public static int flat_social_networks_same_link_error = 2131953316;
    public static int flat_social_networks_save_button = 2131953317;
    public static int flat_social_networks_title_hint = 2131953318;
    public static int flat_social_sad = 2131953319;
    public static int flat_social_scary = 2131953320;
    public static int flat_social_section_facebook_essentials_title = 2131953321;
    public static int flat_social_section_instagram_essentials_title = 2131953322;
    public static int flat_social_section_twitter_essentials_title = 2131953323;
    public static int flat_social_section_youtube_essentials_title = 2131953324;
    public static int flat_social_section_youtube_subscriptions_title = 2131953325;
    public static int flat_social_trending = 2131953326;
    public static int flat_social_url_viewer_download_permissions = 2131953327;
    public static int flat_social_win = 2131953328;
    public static int flat_social_wow = 2131953329;
    public static int flat_social_wtf = 2131953330;
    public static int flat_sp_500_description = 2131953331;
    public static int flat_sp_500_title = 2131953332;
    public static int flat_space_delete_button = 2131953333;
    public static int flat_space_edit_button = 2131953334;
    public static int flat_space_edit_title = 2131953335;
    public static int flat_space_move_button = 2131953336;
    public static int flat_space_move_to_confirmation = 2131953337;
    public static int flat_space_move_to_title = 2131953338;
    public static int flat_space_moved_success = 2131953339;
    public static int flat_space_remove_confirmation_message = 2131953340;
    public static int flat_space_remove_confirmation_title = 2131953341;
    public static int flat_space_remove_success_message = 2131953342;
    public static int flat_space_set_private_message = 2131953343;
    public static int flat_space_set_private_success = 2131953344;
    public static int flat_space_set_private_title = 2131953345;
    public static int flat_space_set_public_message = 2131953346;
    public static int flat_space_set_public_success = 2131953347;
    public static int flat_space_set_public_title = 2131953348;
    public static int flat_spaces_create_button = 2131953349;
    public static int flat_spaces_create_space = 2131953350;
    public static int flat_spaces_create_space_name_hint = 2131953351;
    public static int flat_spaces_create_space_title = 2131953352;
    public static int flat_spaces_list_empty = 2131953353;
    public static int flat_spaces_private_space = 2131953354;
    public static int flat_spaces_private_switcher = 2131953355;
    public static int flat_spaces_public_space = 2131953356;
    public static int flat_spaces_quick_save = 2131953357;
    public static int flat_spaces_quick_save_success = 2131953358;
    public static int flat_spaces_remove_confirmation_message = 2131953359;
    public static int flat_spaces_remove_confirmation_title = 2131953360;
    public static int flat_spaces_remove_success_message = 2131953361;
    public static int flat_spaces_resources_count = 2131953362;
    public static int flat_spaces_save_to_space = 2131953363;
    public static int flat_spaces_save_to_space_failed = 2131953364;
    public static int flat_spaces_save_to_space_success = 2131953365;
    public static int flat_spaces_set_private_subtitle = 2131953366;
    public static int flat_spaces_set_private_title = 2131953367;
    public static int flat_spaces_set_public_subtitle = 2131953368;
    public static int flat_spaces_set_public_title = 2131953369;
    public static int flat_spaces_space_empty = 2131953370;
    public static int flat_spaces_suggested_variants = 2131953371;
    public static int flat_spaces_title = 2131953372;
    public static int flat_spaces_visibility_title = 2131953373;
    /**
     * The numbered disclaimer fields run _1 = 2131953374 through _6 = 2131953379, one apart. The
     * matching title fields are 2131953384 through 2131953389. Arithmetic on the values, such as
     * disclaimer_1 + 2 for _3, matches the names only while these runs stay unbroken and in the
     * same order.
     */
    public static int flat_special_feed_tutorial_disclaimer_1 = 2131953374;
    public static int flat_special_feed_tutorial_disclaimer_2 = 2131953375;
    public static int flat_special_feed_tutorial_disclaimer_3 = 2131953376;
    public static int flat_special_feed_tutorial_disclaimer_4 = 2131953377;
    public static int flat_special_feed_tutorial_disclaimer_5 = 2131953378;
    public static int flat_special_feed_tutorial_disclaimer_6 = 2131953379;
    public static int flat_special_feed_tutorial_settings_button = 2131953380;
    public static int flat_special_feed_tutorial_start_button = 2131953381;
    public static int flat_special_feed_tutorial_start_disclaimer = 2131953382;
    public static int flat_special_feed_tutorial_start_title = 2131953383;
    public static int flat_special_feed_tutorial_title_1 = 2131953384;
    public static int flat_special_feed_tutorial_title_2 = 2131953385;
    public static int flat_special_feed_tutorial_title_3 = 2131953386;
    public static int flat_special_feed_tutorial_title_4 = 2131953387;
    public static int flat_special_feed_tutorial_title_5 = 2131953388;
    public static int flat_special_feed_tutorial_title_6 = 2131953389;
    public static int flat_special_offer = 2131953390;
    public static int flat_special_offer_disable_chrome_description = 2131953391;
    public static int flat_speech_recognition_error_description = 2131953392;
    public static int flat_speech_recognition_error_title = 2131953393;
    public static int flat_speech_recognition_toolbar_title = 2131953394;
    public static int flat_splash_adblock_description = 2131953395;
    public static int flat_splash_adblock_header = 2131953396;
    public static int flat_splash_confirmation_code_incorrect = 2131953397;
    public static int flat_splash_confirmation_code_message = 2131953398;
    public static int flat_splash_confirmation_code_resend = 2131953399;
    public static int flat_splash_confirmation_code_resended = 2131953400;
    public static int flat_splash_confirmation_code_title = 2131953401;
    public static int flat_splash_entername_hint = 2131953402;
    public static int flat_splash_entername_invalid_name = 2131953403;
    public static int flat_splash_entername_long_name_error_text = 2131953404;
    public static int flat_splash_entername_title = 2131953405;
    public static int flat_splash_enterphone_message = 2131953406;
    public static int flat_splash_enterphone_title = 2131953407;
    public static int flat_splash_upload_error_message = 2131953408;
    public static int flat_splash_upload_error_negative = 2131953409;
    public static int flat_splash_upload_error_positive = 2131953410;
    public static int flat_splash_upload_error_title = 2131953411;
    public static int flat_standard_mode_checkmarks = 2131953412;
    public static int flat_standard_mode_checkmarks_no_money = 2131953413;
    public static int flat_standard_mode_choose_button = 2131953414;
    public static int flat_standard_mode_description = 2131953415;
    public static int flat_standard_mode_short_title = 2131953416;
    public static int flat_standard_mode_subtitle = 2131953417;
    public static int flat_standard_mode_title = 2131953418;
    public static int flat_start_using_vpn_description = 2131953419;
    public static int flat_start_using_vpn_title = 2131953420;
    public static int flat_start_vpn_button = 2131953421;
    public static int flat_status_off = 2131953422;
    public static int flat_status_on = 2131953423;
    public static int flat_stocks_title = 2131953424;
    public static int flat_string_manage_portfolio = 2131953425;
    public static int flat_strong_balance_description = 2131953426;
    public static int flat_strong_balance_title = 2131953427;
    public static int flat_subscribe_button = 2131953428;
    public static int flat_subscribe_congrats_template = 2131953429;
    public static int flat_subscribe_description = 2131953430;
    public static int flat_subscribe_to_pro = 2131953431;
    public static int flat_subscribe_to_unlock_widgets = 2131953432;
    public static int flat_subscribed_button = 2131953433;
    public static int flat_subscribed_success_disclaimer = 2131953434;
    public static int flat_subscribed_success_title = 2131953435;
    public static int flat_subscription_button = 2131953436;
    public static int flat_subscription_info_title = 2131953437;
    public static int flat_subscription_period_month = 2131953438;
    public static int flat_subscription_period_timeless = 2131953439;
    public static int flat_subscription_period_year = 2131953440;
    public static int flat_subscription_start_free_trial = 2131953441;
    public static int flat_subscription_tutorial = 2131953442;
    public static int flat_subscription_tutorial_description_money_enabled = 2131953443;
    public static int flat_subscription_tutorial_old_users_title = 2131953444;
    public static int flat_subscription_tutorial_title = 2131953445;
    public static int flat_subscription_validation_in_progress = 2131953446;
    public static int flat_subscription_view_all_pro_perks = 2131953447;
    public static int flat_success_subscribe_description = 2131953448;
    public static int flat_success_subscribe_title = 2131953449;
    public static int flat_summary_title = 2131953450;
    public static int flat_summary_top_news_notification_title = 2131953451;
    public static int flat_super_summary_header = 2131953452;
    /**
     * flat_super_summary_prompt_1 to _4 are consecutive: 2131953453 to 2131953456.
     */
    public static int flat_super_summary_prompt_1 = 2131953453;
    public static int flat_super_summary_prompt_2 = 2131953454;
    public static int flat_super_summary_prompt_3 = 2131953455;
    public static int flat_super_summary_prompt_4 = 2131953456;
    public static int flat_sure_button_title = 2131953457;
    public static int flat_sure_lets_begin = 2131953458;
    public static int flat_survey_notification_message = 2131953459;
    public static int flat_survey_notification_title = 2131953460;
    public static int flat_suspicious_activity_notification_title = 2131953461;
    public static int flat_switch_offer_successfully = 2131953462;
    public static int flat_switch_offers_customize_your_feed_congrats = 2131953463;
    public static int flat_switch_offers_update_offer_congrats = 2131953464;
    public static int flat_tab_title_board = 2131953465;
    public static int flat_tab_title_chat_event = 2131953466;
    public static int flat_tab_title_followers_event = 2131953467;
    public static int flat_tab_title_quests = 2131953468;
    public static int flat_tab_title_spaces = 2131953469;
    public static int flat_tab_title_you_event = 2131953470;
    public static int flat_tag_friend = 2131953471;
    public static int flat_tagfriends_empty = 2131953472;
    public static int flat_take_notes_button = 2131953473;
    public static int flat_take_picture_error = 2131953474;
    public static int flat_temperature = 2131953475;
    public static int flat_terms_and_conditions = 2131953476;
    public static int flat_thanks_for_support_discord_link = 2131953477;
    public static int flat_theme_auto = 2131953478;
    public static int flat_theme_dark = 2131953479;
    public static int flat_theme_light = 2131953480;
    public static int flat_theme_settings_web_mode_section = 2131953481;
    public static int flat_theme_settings_web_mode_title = 2131953482;
    public static int flat_theme_settings_webview_mode_description = 2131953483;
    /**
     * The ticker rating values follow the alphabetical order of their names, not any ranking
     * order. A list sorted by these values therefore comes out alphabetical.
     */
    public static int flat_ticker_rating_moderate_accumulate = 2131953484;
    public static int flat_ticker_rating_moderate_hold_neutral = 2131953485;
    public static int flat_ticker_rating_moderate_sell_underperform = 2131953486;
    public static int flat_ticker_rating_no_rating = 2131953487;
    public static int flat_ticker_rating_strong_buy = 2131953488;
    public static int flat_ticker_rating_strong_hold = 2131953489;
    public static int flat_ticker_rating_strong_sell = 2131953490;
    public static int flat_ticker_rating_weak_buy = 2131953491;
    public static int flat_ticker_rating_weak_hold = 2131953492;
    public static int flat_ticker_rating_weak_sell = 2131953493;
    public static int flat_tickers_count = 2131953494;
    /**
     * Each ticket prompt is directly followed by its _prompt partner, so the two series
     * interleave. flat_ticket_prompt_1 is 2131953495, flat_ticket_prompt_1_prompt is 2131953496,
     * and flat_ticket_prompt_2 is 2131953497. Stepping from one numbered entry to the next in
     * either series therefore means adding 2, not 1.
     */
    public static int flat_ticket_prompt_1 = 2131953495;
    public static int flat_ticket_prompt_1_prompt = 2131953496;
    public static int flat_ticket_prompt_2 = 2131953497;
    public static int flat_ticket_prompt_2_prompt = 2131953498;
    public static int flat_ticket_prompt_3 = 2131953499;
    public static int flat_ticket_prompt_3_prompt = 2131953500;
    public static int flat_ticket_prompt_4 = 2131953501;
    public static int flat_ticket_prompt_4_prompt = 2131953502;
    public static int flat_ticket_prompt_5 = 2131953503;
    public static int flat_ticket_prompt_5_prompt = 2131953504;
    public static int flat_ticket_prompt_6 = 2131953505;
    public static int flat_ticket_prompt_6_prompt = 2131953506;
    public static int flat_ticket_prompt_7 = 2131953507;
    public static int flat_ticket_prompt_7_prompt = 2131953508;
    /**
     * The run breaks here. flat_ticket_prompt_7_prompt is 2131953508 and this field is 2131953513,
     * so 2131953509 through 2131953512 are not held by any field in this class. Code that walks a
     * range of these values must not assume every number in between has a name here.
     */
    public static int flat_title_you_may_like = 2131953513;
    public static int flat_toolbar_search_explore_hint = 2131953514;
    public static int flat_toolbar_search_hint = 2131953515;
    public static int flat_tools_add_to_home_button_selected = 2131953516;
    public static int flat_tools_add_to_home_button_unselected = 2131953517;
    public static int flat_tools_add_to_white_list__button_selected = 2131953518;
    public static int flat_tools_add_to_white_list_button_unselected = 2131953519;
    public static int flat_tools_popup_block_title = 2131953520;
    public static int flat_top_articles = 2131953521;
    public static int flat_top_influencer_events_tutorial_message = 2131953522;
    public static int flat_top_influencer_events_tutorial_title = 2131953523;
    public static int flat_top_influencer_success_status = 2131953524;
    public static int flat_top_influencers_feed_title = 2131953525;
    public static int flat_top_offer = 2131953526;
    public static int flat_top_sources = 2131953527;
    public static int flat_top_tickers_title = 2131953528;
    public static int flat_tor_tutorial_adblock = 2131953529;
    public static int flat_tor_tutorial_description = 2131953530;
    public static int flat_tor_tutorial_title = 2131953531;
    public static int flat_tor_tutorial_tor = 2131953532;
    public static int flat_tor_vpn_switcher_title = 2131953533;
    public static int flat_transaction_fee_title = 2131953534;
    public static int flat_trial_subscription = 2131953535;
    public static int flat_turn_off_adds = 2131953536;
    public static int flat_turn_off_ads_button = 2131953537;
    /**
     * This is the highest value in the class. From 2131953184 to 2131953538 there are 355 numbers;
     * minus the 4 in the gap, that leaves 351, one per field. All values are positive and lie
     * 15530109 below Integer.MAX_VALUE (2147483647). Adding more than that to any of them in int
     * arithmetic wraps around to a negative number.
     */
    public static int flat_turn_off_ads_description = 2131953538;
}
